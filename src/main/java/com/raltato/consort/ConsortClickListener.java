/*
 * Row click handler for the consort list: copies the clicked row's index, id, title, note and
 * count into shared common.GameState fields, then opens the grant dialog through the adapter's
 * owning ConsortListView. Handlers run from that dialog read the selection back from GameState, as
 * NameEditListener does with consortId.
 */
package com.raltato.consort;

import android.app.AlertDialog;
import android.view.View;

class ConsortClickListener implements View.OnClickListener
{
	final ConsortListAdapter owner;
	private final String childNote;
	private final String childCount;
	private final String childTitle;
	private final String childName;
	private final int index;
	
	ConsortClickListener(ConsortListAdapter owner, int index, String childName, String childTitle, String childNote, String childCount)
	{
		this.owner = owner;
		this.index = index;
		this.childName = childName;
		this.childTitle = childTitle;
		this.childNote = childNote;
		this.childCount = childCount;
	}
	
	public void onClick(View v)
	{
		common.GameState.selectedIndex = this.index;
		common.GameState.consortId = this.childName;
		common.GameState.consortTitle = this.childTitle;
		common.GameState.consortNote = this.childNote;
		// childCount must be a decimal integer string, or parseInt throws after the four fields
		// above are already set.
		common.GameState.consortCount = Integer.parseInt(this.childCount);
		this.owner.owner.showGrantPopup(null, "册封妃子", "修改称号", 
				"取消称号", new AlertDialog.Builder(this.owner.owner.context), this.owner.owner.context, 0, "妃子册封，或修改称号名称。");
	}
}

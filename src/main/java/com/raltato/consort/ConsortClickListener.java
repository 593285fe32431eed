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
	
	ConsortClickListener(ConsortListAdapter g1, int i, String s, String s1, String s2, String s3)
	{
		this.owner = g1;
		this.index = i;
		this.childName = s;
		this.childTitle = s1;
		this.childNote = s2;
		this.childCount = s3;
	}
	
	public void onClick(View v)
	{
		common.GameState.selectedIndex = this.index;
		common.GameState.consortId = this.childName;
		common.GameState.consortTitle = this.childTitle;
		common.GameState.consortNote = this.childNote;
		common.GameState.consortCount = Integer.parseInt(this.childCount);
		this.owner.owner.showGrantPopup(null, "册封妃子", "修改称号", 
				"取消称号", new AlertDialog.Builder(this.owner.owner.context), this.owner.owner.context, 0, "妃子册封，或修改称号名称。");
	}
}

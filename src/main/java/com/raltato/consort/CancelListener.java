/*
 * Button handler that only closes its dialog, used as the cancel button of
 * PillListView.showConfirm.
 */
package com.raltato.consort;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener
{
	final PillListView owner;
	
	CancelListener(PillListView  owner)
	{
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}

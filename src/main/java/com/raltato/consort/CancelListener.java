package com.raltato.consort;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener
{
	final PillListView owner;
	
	CancelListener(PillListView  l)
	{
		this.owner = l;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}

package com.raltato.consort;

import android.content.DialogInterface;

class SwordUpgradeListener implements DialogInterface.OnClickListener
{
	final PillListView owner;
	
	SwordUpgradeListener(PillListView  l)
	{
		this.owner = l;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		this.owner.upgrade(1);
	}
}

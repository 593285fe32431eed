/*
 * Closes the upgrade-choice dialog and runs the owner's upgrade with type 3, which upgrade allows
 * only for the emperor.
 */
package com.raltato.consort;

import android.content.DialogInterface;

class LoveUpgradeListener implements DialogInterface.OnClickListener
{
	final PillListView owner;
	
	LoveUpgradeListener(PillListView  owner)
	{
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		this.owner.upgrade(3);
	}
}

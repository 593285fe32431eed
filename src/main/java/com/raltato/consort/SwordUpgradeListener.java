/*
 * Closes the upgrade-choice dialog and runs the owner's upgrade with type 1, which raises
 * sword_class or sword_skill.
 */
package com.raltato.consort;

import android.content.DialogInterface;

class SwordUpgradeListener implements DialogInterface.OnClickListener
{
	final PillListView owner;
	
	SwordUpgradeListener(PillListView  owner)
	{
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		this.owner.upgrade(1);
	}
}

/*
 * Closes the upgrade-choice dialog and runs the owner's upgrade with type 2, which raises
 * jun_class or army_skill.
 */
package com.raltato.consort;

import android.content.DialogInterface;

class ArmyUpgradeListener implements DialogInterface.OnClickListener
{
	final PillListView owner;
	
	ArmyUpgradeListener(PillListView  owner)
	{
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		this.owner.upgrade(2);
	}
}

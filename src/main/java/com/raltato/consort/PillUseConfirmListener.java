/*
 * OK button of the target dialog: closes it and passes the panel's amount text to
 * PillListView.usePill, which does all the checks.
 */
package com.raltato.consort;

import android.content.DialogInterface;

import com.raltato.liandan.OfficerPanel;

class PillUseConfirmListener implements DialogInterface.OnClickListener
{
	private final OfficerPanel pillDialog;
	final PillListView owner;
	
	PillUseConfirmListener(PillListView  owner, OfficerPanel p)
	{
		this.owner = owner;
		this.pillDialog = p;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		this.owner.usePill(this.pillDialog.amountInput.getText().toString());
	}
}

package com.raltato.consort;

import android.content.DialogInterface;

import com.raltato.liandan.OfficerPanel;

class PillUseConfirmListener implements DialogInterface.OnClickListener
{
	private final OfficerPanel pillDialog;
	final PillListView owner;
	
	PillUseConfirmListener(PillListView  l, OfficerPanel p)
	{
		this.owner = l;
		this.pillDialog = p;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		this.owner.usePill(this.pillDialog.amountInput.getText().toString());
	}
}

/*
 * Closing removes every child from the panel and sets GameState.refreshNeeded; setupViews is what
 * adds the children back.
 */
package com.raltato.ui5;

import android.view.View;

import common.GameState;

class LoanPanelCloseClick implements View.OnClickListener
{
	LoanPanelCloseClick(LoanPanel ctx) { this.host=ctx; }
	final LoanPanel host;
	public void onClick(View v)
	{
		///移除板块 
		GameState.refreshNeeded=true;
		host.removeAllViews(); 
	}
}

/*
 * Forwards a click to MarriageView.proposeMarriage, which checks requirements before starting the
 * game.
 */
package com.raltato.ui2;

import android.view.View;

class MarriageProposeListener implements View.OnClickListener {
	
	final MarriageView host;
	
	MarriageProposeListener(MarriageView host)
	{
		this.host=host;
	}
	
	public void onClick(View v) {
		host.proposeMarriage();
	}

}

/*
 * Forwards a click on the tribute confirm button to TributeView2.confirmTribute, which checks the
 * picks and writes the database.
 */
package com.raltato.battle4;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final TributeView2 tributeView;

	ConfirmClickListener(TributeView2 tributeView) {
		this.tributeView = tributeView;
	}

	@Override
	public void onClick(View view) {
		tributeView.confirmTribute();
	}

}

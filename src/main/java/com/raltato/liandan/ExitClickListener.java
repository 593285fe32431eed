/*
 * Back-button handler for Liandan_danyao_view that empties the view and sets GameState.needsSetup,
 * so the next layout pass rebuilds.
 */
package com.raltato.liandan;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final Liandan_danyao_view view;

	ExitClickListener(Liandan_danyao_view danyaoView) {
		view = danyaoView;
	}

	public void onClick(View v) {
		view.removeAllViews();
		common.GameState.needsSetup = true;
	}
}

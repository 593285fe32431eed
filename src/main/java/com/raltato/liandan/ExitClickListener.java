package com.raltato.liandan;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final Liandan_danyao_view view;

	ExitClickListener(Liandan_danyao_view paramLiandan_danyao_view) {
		view = paramLiandan_danyao_view;
	}

	public void onClick(View paramView) {
		view.removeAllViews();
		common.GameState.needsSetup = true;
	}
}

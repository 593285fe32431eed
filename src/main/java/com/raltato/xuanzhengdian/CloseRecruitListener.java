/*
 * Back-button handler for RecruitView: it sets GameState.initViewsPending and removes every child,
 * so the panel stays empty until showPanel rebuilds it.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

import common.GameState;

class CloseRecruitListener implements View.OnClickListener {

	final RecruitView recruitView;

	CloseRecruitListener(RecruitView recruitView) {
		this.recruitView = recruitView;
	}

	@Override
	public void onClick(View v) {
		GameState.initViewsPending = true;
		recruitView.removeAllViews();
	}

}

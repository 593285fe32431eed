package com.raltato.xuanzhengdian;

import android.view.View;

/**
 * Disband-button handler that forwards each click to the RecruitView it was built with.
 */
class DisbandClickListener implements View.OnClickListener {

	final RecruitView recruitView;

	DisbandClickListener(RecruitView recruitView) {
		this.recruitView = recruitView;
	}

	@Override
	public void onClick(View v) {
		recruitView.disband();
	}

}

package com.raltato.xuanzhengdian;

import android.view.View;

/**
 * Confirm-button handler: each click runs recruit on the RecruitView it was built with.
 */
class RecruitClickListener implements View.OnClickListener {

	final RecruitView recruitView;

	RecruitClickListener(RecruitView recruitView) {
		this.recruitView = recruitView;
	}

	@Override
	public void onClick(View v) {
		recruitView.recruit();

	}

}

package com.raltato.hougong;

import android.view.View;

class PageTwoClickListener implements View.OnClickListener {

	final GirlGameView activity;

	PageTwoClickListener(GirlGameView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.playCard(1);
	}

}

package com.raltato.ui;

import android.view.View;

class ViewRefreshListener implements View.OnClickListener {

	final CityPanelView owner;

	ViewRefreshListener(CityPanelView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refresh();
	}
}

/*
 * Opens the city's build flow: a click on the build button calls showBuildDialog on the owning
 * CityMenuView.
 */
package com.raltato.ui;

import android.view.View;

class BuildListener implements android.view.View.OnClickListener {

	final CityMenuView cityMenuView;

	@Override
	public void onClick(View v) {
		cityMenuView.showBuildDialog();
	}

	BuildListener(CityMenuView cityMenuView) {

		super();

		this.cityMenuView = cityMenuView;

	}

}

/*
 * Starts the census flow: a click asks for confirmation through showPurchasePopup, whose OK button
 * leads on to runCensus and whose cancel button only closes the popup.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class CensusListener implements android.view.View.OnClickListener {

	final CityMenuView cityMenuView;

	@Override
	public void onClick(View v) {
		// The 5-point cost named in the prompt matches both the minimum checked and the amount
		// deducted in runCensus.
		cityMenuView.showPurchasePopup("你确定开始户口普查？\n需要消耗5点城市声望。", GameState
				.getText(-1), GameState.getText(-2), new android.app.AlertDialog.Builder(
				cityMenuView.context));
	}

	CensusListener(CityMenuView cityMenuView) {

		super();

		this.cityMenuView = cityMenuView;

	}

}

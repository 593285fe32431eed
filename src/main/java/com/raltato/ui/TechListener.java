/*
 * Starts the tech test: a click asks for confirmation through showConfirmPopup. Its OK leads to
 * refreshPanel, which shows dataPanel, and its cancel only closes the popup.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class TechListener implements android.view.View.OnClickListener {

	final CityMenuView cityMenuView;

	@Override
	public void onClick(View v) {
		cityMenuView.showConfirmPopup("要进行获取科技的测试吗？\n科技的效果在礼明殿查看。", GameState
				.getText(-1), GameState.getText(-2), new android.app.AlertDialog.Builder(
				cityMenuView.context));
	}

	TechListener(CityMenuView cityMenuView) {

		super();

		this.cityMenuView = cityMenuView;

	}

}

/*
 * Rescue-button handler for GameScreenView: stores the pending person's id in GameState.chosenId,
 * then opens the confirmation popup naming that person, with GameState.getText(-1) and getText(-2)
 * as the button labels.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class RescueChildListener implements View.OnClickListener {
	final GameScreenView view;

	RescueChildListener(GameScreenView v) {
		view = v;
	}

	public void onClick(View v) {
		// Uses the same id and province filter that refreshScene used to label the button.
		GameState.chosenId = String.valueOf(view.dbHelper
						.queryInt("select id from person where id>"
								+ GameState.maxPersonId + " and diqu='"
								+ GameState.currentProvince + "'"));
		String childname = view.dbHelper
				.queryText("select name from person where id>"
						+ GameState.maxPersonId + " and diqu='" + GameState.currentProvince
						+ "'");
		view.showConfirmPopup(
				"你的儿子" + childname + "是公主的性奴隶，\n"
						+ "要救出他吗？\n儿子获救后全部属性会增加20点。",
				GameState.getText(-1),
				GameState.getText(-2),
				new AlertDialog.Builder(view.context));
	}
}

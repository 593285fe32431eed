/*
 * Click listener for the quit button that asks the game view for its confirm popup, with captions
 * from GameState.getText(-1) and getText(-2).
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;

class QuitClickListener implements View.OnClickListener {

	final GameView gameView;
	QuitClickListener(final GameView gameView) {
		this.gameView = gameView;
	}

	@Override
	public void onClick(View source) {
		gameView.showConfirmPopup("你确认退出做爱吗？",
				common.GameState.getText(-1), common.GameState.getText(-2), new AlertDialog.Builder(gameView.context));
	}
}

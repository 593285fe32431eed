/*
 * On click, broadcasts an intent with the action Back_menu2 through the owning MainView's context,
 * for whatever receiver listens for that action.
 */
package com.raltato.ui;

import android.content.Intent;
import android.view.View;

class BackMenuListener implements View.OnClickListener {
	final MainView owner;

	BackMenuListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setAction("Back_menu2");
		owner.context.sendBroadcast(intent);
	}
}

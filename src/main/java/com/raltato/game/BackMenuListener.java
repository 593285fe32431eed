/*
 * On each click, sends a broadcast with the action string Back_menu through the MainLayout's
 * context, so any receiver registered for that action reacts.
 */
package com.raltato.game;

import android.content.Intent;
import android.view.View;

class BackMenuListener implements View.OnClickListener {

	final MainLayout layout;

	BackMenuListener(MainLayout layout) {
		this.layout = layout;

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		intent.setAction("Back_menu");

		layout.context.sendBroadcast(intent);
	}
}

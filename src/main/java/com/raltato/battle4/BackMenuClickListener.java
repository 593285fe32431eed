/*
 * Click handler that WorldView attaches to its status button; it sends a broadcast with action
 * Back_menu2 through the WorldView's context.
 */
package com.raltato.battle4;

import android.content.Intent;
import android.view.View;

class BackMenuClickListener implements View.OnClickListener {

	final WorldView worldView;

	BackMenuClickListener(WorldView wo) {
		worldView = wo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("Back_menu2");
		worldView.context.sendBroadcast(intent);
	}
}

/*
 * Closes the content screen by raising GameState.refreshNeeded and removing all of ContentLayout's
 * child views; they come back only when rebuild runs again.
 */
package com.raltato.army;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ContentResetListener implements OnClickListener {
	final ContentLayout owner;

	ContentResetListener(ContentLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		GameState.refreshNeeded = true;
		owner.removeAllViews();
	}
}

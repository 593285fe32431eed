/*
 * Click listener that CardAdapter creates for each grid image; it keeps a reference to that
 * adapter.
 */
package com.raltato.game;

import android.view.View;

class CardClickListener implements View.OnClickListener {

	final CardAdapter adapter;

	CardClickListener(CardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}
}

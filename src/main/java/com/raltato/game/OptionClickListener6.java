/*
 * Click listener that calls loadItems(6) on its item panel for every click.
 */
package com.raltato.game;

import android.view.View;

class OptionClickListener6 implements View.OnClickListener {
	final ItemPanel panel;
	OptionClickListener6(ItemPanel itemPanel) {
		this.panel = itemPanel;
	}
	public void onClick(View view) {
		panel.loadItems(6);
	}
}

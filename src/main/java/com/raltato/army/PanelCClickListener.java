/*
 * Click handler that asks the MainPanelView to show its shop panel.
 */
package com.raltato.army;

import android.view.View;

class PanelCClickListener implements android.view.View.OnClickListener {

	final MainPanelView panel;

	PanelCClickListener(MainPanelView panel) {
		this.panel = panel;
	}

	public void onClick(View view) {
		panel.showShopPanel();
	}
}

/*
 * Click handler that has the MainPanelView select and show entry 0.
 */
package com.raltato.army;

import android.view.View;

class PanelZeroClickListener implements android.view.View.OnClickListener {

	final MainPanelView panel;

	PanelZeroClickListener(MainPanelView panel) {
		this.panel = panel;
	}

	public void onClick(View view) {
		panel.selectAndShow(0);
	}
}

/*
 * Click handler that asks the MainPanelView to show its skill panel.
 */
package com.raltato.army;

import android.view.View;

class PanelBClickListener implements android.view.View.OnClickListener {

	final MainPanelView panel;

	PanelBClickListener(MainPanelView panel) {
		this.panel = panel;
	}

	public void onClick(View view) {
		panel.showSkillPanel();
	}
}

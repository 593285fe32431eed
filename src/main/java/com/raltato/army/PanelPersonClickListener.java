/*
 * Looks up the person who holds officer row 7 and has the panel select and show that person.
 */
package com.raltato.army;

import android.view.View;

class PanelPersonClickListener implements View.OnClickListener {

	final MainPanelView panel;

	PanelPersonClickListener(MainPanelView panel) {
		this.panel = panel;
	}

	public void onClick(View view) {
		int i = panel.db.queryInt("select person_id from officer where id=7");
		panel.selectAndShow(i);
	}
}

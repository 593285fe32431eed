/*
 * Opens the panel's add-title dialog when its button is tapped, holding nothing but the panel.
 */
package com.raltato.hougong;

import android.view.View;

class AddTitleListener implements View.OnClickListener {
	final ConcubinePanel outer;

	AddTitleListener(ConcubinePanel concubinePanel) {
		this.outer = concubinePanel;
	}
	
	@Override
	//新建妃子封号。
	public void onClick(View v) {
		this.outer.showAddDialog();
	}
}

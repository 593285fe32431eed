/*
 * Starts the auto-assign flow: a tap shows the panel's confirmation popup with texts from
 * GameState.getText(-1) and (-2). That popup's OK button then runs the title assignment.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class AutoSealClickListener implements View.OnClickListener {

	final ConcubinePanel outer;
	
	AutoSealClickListener(ConcubinePanel concubinePanel) {
		this.outer = concubinePanel;
	}
	
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder xdBuilder = new AlertDialog.Builder(this.outer.context);
		
		outer.showPopup(" 妃子自动封号。", GameState.getText(-1), GameState.getText(-2), xdBuilder);
	}
}

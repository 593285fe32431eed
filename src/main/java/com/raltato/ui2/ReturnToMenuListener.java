/*
 * Click handler that sets the shared needsSetup flag in GameState and removes every child from the
 * main menu view.
 */
package com.raltato.ui2;

import android.view.View;

import common.GameState;

class ReturnToMenuListener implements View.OnClickListener {
	
	final MainMenuView menuView;
	
	ReturnToMenuListener(MainMenuView mainView){
		this.menuView = mainView;
	}

	public void onClick(View v) {						
		GameState.needsSetup = true;
		menuView.removeAllViews();
	}
	
}

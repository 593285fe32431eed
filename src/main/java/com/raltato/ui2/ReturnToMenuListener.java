package com.raltato.ui2;

import android.view.View;

import common.Globals;

class ReturnToMenuListener implements View.OnClickListener {
	
	final MainMenuView menuView;
	
	ReturnToMenuListener(MainMenuView mainView){
		this.menuView = mainView;
	}

	public void onClick(View v) {						
		Globals.mainViewClosed = true;
		menuView.removeAllViews();
	}
	
}

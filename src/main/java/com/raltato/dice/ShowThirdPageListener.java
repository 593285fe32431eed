/*
 * Click handler that switches HomeView to its third page, the child selection layout.
 */
package com.raltato.dice;

import android.view.View;

class ShowThirdPageListener implements View.OnClickListener {
	final HomeView owner;
	ShowThirdPageListener(HomeView o){
	  owner=o;
	}
	@Override
	public void onClick(View v) {
		owner.showThirdPage();
	}
}

/*
 * Click handler that switches HomeView to its second page, the training panel.
 */
package com.raltato.dice;

import android.view.View;

class ShowSecondPageListener implements View.OnClickListener {
	final HomeView owner;
	ShowSecondPageListener(HomeView o){
	  owner=o;
	}
    @Override
	public void onClick(View v) {
		owner.showSecondPage();
	}
}

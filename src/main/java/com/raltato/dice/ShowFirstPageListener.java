/*
 * Click handler that switches HomeView to its first page, the main menu.
 */
package com.raltato.dice;

import android.view.View;

class ShowFirstPageListener implements View.OnClickListener {
	final HomeView owner;
	ShowFirstPageListener(HomeView p){
	   owner=p;
	}
	@Override
	public void onClick(View v) {
		owner.showFirstPage();
	}
}

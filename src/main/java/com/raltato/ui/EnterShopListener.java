/*
 * Click handler that forwards straight to the owning MainView's enterShop method.
 */
package com.raltato.ui;

import android.view.View;

class EnterShopListener implements View.OnClickListener {
	final MainView owner;

	EnterShopListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.enterShop();
	}
}

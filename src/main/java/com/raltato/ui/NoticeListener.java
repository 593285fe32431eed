/*
 * Click handler that opens the warehouse through the owning MainView's showWarehouse on any tap.
 */
package com.raltato.ui;

import android.view.View;

class NoticeListener implements View.OnClickListener {
	final MainView owner;

	NoticeListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.showWarehouse();
	}
}

/*
 * Click handler that makes the shared ItemPanel reload its list with category 5, shop status 1.
 */
package com.raltato.game;

import android.view.View;

//关于药水按钮
class PillClickListener implements View.OnClickListener{

	final ItemPanel itemPanel;

	PillClickListener(ItemPanel itemPanel) {
		this.itemPanel = itemPanel;
	}

	@Override
	public void onClick(View v) {
		itemPanel.loadItems(5);
	}
}

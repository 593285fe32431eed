/*
 * Click handler that makes the shared ItemPanel reload its list with category 3, shop status 6.
 */
package com.raltato.game;

import android.view.View;

//珠宝按钮
class TreasureClickListener implements View.OnClickListener {
	final ItemPanel itemPanel;

	TreasureClickListener(ItemPanel itemPanel) {
		this.itemPanel = itemPanel;
	}

	@Override
	public void onClick(View v) {
		itemPanel.loadItems(3);
	}
}

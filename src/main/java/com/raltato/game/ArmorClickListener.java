/*
 * Click handler that makes the shared ItemPanel reload its list with category 2, shop status 5.
 */
package com.raltato.game;

import android.view.View;

//防具按钮
class ArmorClickListener implements View.OnClickListener {

	final ItemPanel itemPanel;

	ArmorClickListener(ItemPanel itemPanel) {
		this.itemPanel = itemPanel;
	}

	@Override
	public void onClick(View v) {
		itemPanel.loadItems(2);
	}
}

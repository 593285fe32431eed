/*
 * Click handler that reloads the shared ItemPanel with category 1, the list setupViews shows
 * first.
 */
package com.raltato.game;

import android.view.View;

//武器按钮
class WeaponClickListener implements View.OnClickListener {

	final ItemPanel itemPanel;

	WeaponClickListener(ItemPanel itemPanel) {
		this.itemPanel = itemPanel;
	}

	@Override
	public void onClick(View v) {
		itemPanel.loadItems(1);
	}
}

/*
 * Click handler that reloads the shared ItemPanel with category 9, listing rows of the yaocai
 * table.
 */
package com.raltato.game;

import android.view.View;

//关于草药按钮
class HerbClickListener implements View.OnClickListener{

	final ItemPanel itemPanel;

	HerbClickListener(ItemPanel itemPanel) {
		this.itemPanel = itemPanel;
	}

	@Override
	public void onClick(View v) {
		itemPanel.loadItems(9);
	}
}

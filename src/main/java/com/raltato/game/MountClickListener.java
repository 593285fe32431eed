/*
 * Click handler that makes the shared ItemPanel reload its list with category 4, shop status 8.
 */
package com.raltato.game;

import android.view.View;

//坐骑按钮
class MountClickListener implements View.OnClickListener {

	final ItemPanel itemPanel;

	MountClickListener(ItemPanel itemPanel) {
		this.itemPanel = itemPanel;
	}

	@Override
	public void onClick(View v) {
		itemPanel.loadItems(4);
	}

}

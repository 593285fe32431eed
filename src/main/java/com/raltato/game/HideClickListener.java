/*
 * Click handler that calls hidePanel on the shared ItemPanel, clearing its children and flagging
 * setup.
 */
package com.raltato.game;

import android.view.View;

//关于返回按钮
class HideClickListener implements View.OnClickListener{

	final ItemPanel itemPanel;

	HideClickListener(ItemPanel itemPanel) {
		this.itemPanel = itemPanel;
	}

	@Override
	public void onClick(View v) {
		itemPanel.hidePanel();
	}
}

/*
 * Close button of ShopPanelLayout: it marks game data as changed and removes every child view from
 * the panel.
 */
package com.raltato.crafting;

import android.view.View;

import common.GameState;

class ShopPanelClearListener implements View.OnClickListener{
	final ShopPanelLayout owner;
	ShopPanelClearListener(ShopPanelLayout owner){
		this.owner=owner;
	}
	public void onClick(View v){
		GameState.dataChanged=true;
		owner.removeAllViews();
	}
}

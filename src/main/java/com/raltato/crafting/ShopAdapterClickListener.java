/*
 * Handles a tap on an upgrade row by storing the row's shangdian id in GameState.selectedItemId,
 * then calling ShopListView.confirmUpgrade with the row's name and level.
 */
package com.raltato.crafting;

import android.view.View;

import common.GameState;

class ShopAdapterClickListener implements View.OnClickListener{
	final ShopListAdapter owner;
	private final int itemId;
	private final String treasureName;
	private final int num;
	ShopAdapterClickListener(ShopListAdapter owner,int itemId,String treasureName,int num){
		this.owner=owner;
		this.itemId=itemId;
		this.treasureName=treasureName;
		this.num=num;
	}
	public void onClick(View v) {
		GameState.selectedItemId=String.valueOf(itemId);
		owner.shopView.confirmUpgrade(treasureName, num);	
	}
}

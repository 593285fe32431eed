/*
 * Handles a tap on one equipment row by storing the row's database id in GameState.selectedItemId,
 * then asking the owning ItemListView to confirm splitting out its gem.
 */
package com.raltato.crafting;

import android.view.View;

import common.GameState;

class ItemAdapterClickListener implements View.OnClickListener{
	final ItemListAdapter owner;
	private final int itemId;
	private final String treasureName;
	private final int num;
	ItemAdapterClickListener(ItemListAdapter owner,int itemId,String treasureName,int num){
		this.owner=owner;
		this.itemId=itemId;
		this.treasureName=treasureName;
		this.num=num;
	}
	public void onClick(View v) {
		GameState.selectedItemId=String.valueOf(itemId);
		owner.owner.confirmSplit(treasureName, num);	
	}
}

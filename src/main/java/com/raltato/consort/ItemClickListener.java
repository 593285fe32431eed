/*
 * Records one shop row's id, pin and price in common.GameState on a click, then asks the owning
 * ShopListView to open its quantity dialog.
 */
package com.raltato.consort;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final ShopAdapter adapter;
	private final int itemId;
	private final int pin;
	private final int price;
	private final String title;
	private final String info;

	ItemClickListener(ShopAdapter shopAdapter, int id, int pin, int price,
			String title, String info) {
		this.adapter = shopAdapter;
		this.itemId = id;
		this.pin = pin;
		this.price = price;
		this.title = title;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// These globals must be set before the dialog opens, because PurchaseClickListener reads
		// the item from them rather than being handed it.
		common.GameState.selectedItemId = String.valueOf(itemId);
		common.GameState.selectedLevel = pin;
		common.GameState.selectedPrice = price;
		adapter.list.showQuantityDialog(title, info);
	}
}

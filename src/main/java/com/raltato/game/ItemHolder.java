/*
 * Tag object attached to each item row that holds only a reference back to its ItemListView.
 */
package com.raltato.game;

public final class ItemHolder {
	final ItemListView data;

	public ItemHolder(ItemListView data) {
		this.data = data;
	}
}

/*
 * Ties one item id to a click: tapping calls equipItem with that id on the adapter's owner.
 */
package com.raltato.equipment;

import android.view.View;

class EquipItemClickListener implements View.OnClickListener {
	final EquipAdapter adapter;
	private final int id;
	EquipItemClickListener(EquipAdapter adapter,int id){
		this.adapter = adapter;
		this.id = id;
	}
	@Override
	public void onClick(View v){
		adapter.owner.equipItem(id);
	}
}

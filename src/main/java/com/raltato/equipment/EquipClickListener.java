/*
 * Handles a click on one equipment row by storing that row's item id and slot status in GameState
 * and then asking the owning list to redraw.
 */
package com.raltato.equipment;

import android.view.View;

import common.GameState;

class EquipClickListener  implements View.OnClickListener {
		final EquipSlotAdapter adapter;
		private final int id;
		private final int status;
		private final String title;
		EquipClickListener(EquipSlotAdapter adapter,int id,int status,String title){
			this.adapter = adapter;
			this.id = id;
			this.status = status;
			this.title = title;
		}
	    @Override 
    	public void onClick(View v){
	        	// Placeholder rows carry id 0, so clicking one stores "0".
	        	GameState.selectedItemId = id+"";
	        	GameState.itemType = status;
	        	adapter.owner.onItemsChanged(title);
	    }
	}

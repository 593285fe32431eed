package com.raltato.equipment;

import android.view.View;

import common.GameState;

class EquipClickListener  implements View.OnClickListener {
		final EquipAdapter adapter;
		private final int id;
		private final int status;
		private final String title;
		EquipClickListener(EquipAdapter adapter,int id,int status,String title){
			this.adapter = adapter;
			this.id = id;
			this.status = status;
			this.title = title;
		}
	    @Override 
    	public void onClick(View v){
	        	GameState.selectedId = id+"";
	        	GameState.selectedStatus = status;
	        	adapter.owner.onItemsChanged(title);
	    }
	}

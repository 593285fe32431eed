/*
 * Click handler for returning to the palace: it writes times=499 with the prefix from
 * GameState.getText(-6), requests a reload and clears the map view.
 */
package com.raltato.battle2;

import android.view.View;

import common.GameState;

class ReturnPalaceListener implements View.OnClickListener{
	final MapView host;
		
	ReturnPalaceListener(MapView service){
		host = service;
	}
	
	@Override
	public void onClick(View v) {
		host.database = host.dbHelper.openDatabase();

		host.database.execSQL(GameState.getText(-6)+"  times=499");
		host.database.close();
		
		GameState.reloadRequested=true;
		host.removeAllViews();
	}
}

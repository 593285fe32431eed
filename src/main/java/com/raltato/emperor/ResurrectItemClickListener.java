/*
 * On a tap in the resurrection gallery, records the person's id as a string and their name in
 * GameState, then opens the confirm popup naming that person; resurrect later updates that stored
 * id, so it must be set before the popup appears.
 */
package com.raltato.emperor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class ResurrectItemClickListener implements AdapterView.OnItemClickListener{
final ResurrectGallery resurrectGallery;

ResurrectItemClickListener(ResurrectGallery resurrectGallery){
		this.resurrectGallery=resurrectGallery;
	}
		/**
		 * 列表项被单击
		 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
    	GameState.selectedId=resurrectGallery.ids[position]+"";
    	GameState.selectedName=resurrectGallery.names[position];
    	resurrectGallery.showPopup(null, "救活"+resurrectGallery.names[position], "取消", new AlertDialog.Builder(resurrectGallery.context), 2, resurrectGallery.names[position]+"\n");
	}
}

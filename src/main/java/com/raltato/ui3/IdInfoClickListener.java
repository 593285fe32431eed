/*
 * Shows the player's id. A 15-character GameState.deviceId is parsed as a long and shown after
 * GameState text 15, so any leading zeros are dropped. Otherwise GameState.deviceCode is shown
 * after text 17.
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class IdInfoClickListener implements OnClickListener {
  final ShopView shop;
  IdInfoClickListener(ShopView shop) {this.shop = shop;}
	public void onClick(View view) {
		try {
        	if(GameState.deviceId!=null&&GameState.deviceId.length()==15)
        	{
            	String idText=""+Long.parseLong(GameState.deviceId);
            	GameState.showMessage(GameState.getText(15)+idText, GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
        	}
        	else
        	{
            	GameState.showMessage(GameState.getText(17)+GameState.deviceCode, GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
        	}
		} catch (Exception e) {
        	// Reached when a 15-character id is not numeric and parseLong throws.
        	GameState.showMessage("id异常", GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
		}
	}
}

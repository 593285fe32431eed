/*
 * With a 15-character GameState.deviceId, this only asks the player to use the phone id. Otherwise
 * it shows GameState text 17 followed by GameState.deviceCode, the same way IdInfoClickListener
 * does.
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class MobileIdWarnListener implements OnClickListener {
  final ShopView shop;
  MobileIdWarnListener(ShopView shop) {this.shop = shop;}
  public void onClick(View view) {
	    	if(GameState.deviceId!=null&&GameState.deviceId.length()==15)
	    	{
            	GameState.showMessage("请使用手机id。", GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
	    	}
	    	else
	    	{
	        	GameState.showMessage(GameState.getText(17)+GameState.deviceCode, GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
	    	}
  }
}

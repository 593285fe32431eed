package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class MobileIdWarnListener implements OnClickListener {
  final ShopView shop;
  MobileIdWarnListener(ShopView gg1) {shop = gg1;}
  public void onClick(View view) {
	    	if(GameState.phoneId!=null&&GameState.phoneId.length()==15)
	    	{
            	GameState.showAlert("请使用手机id。", GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
	    	}
	    	else
	    	{
	        	GameState.showAlert(GameState.getText(17)+GameState.fallbackId, GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
	    	}
  }
}

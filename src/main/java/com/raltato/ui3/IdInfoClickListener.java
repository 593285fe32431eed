package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class IdInfoClickListener implements OnClickListener {
  final ShopView shop;
  IdInfoClickListener(ShopView gg1) {shop = gg1;}
	public void onClick(View view) {
		try {
        	if(GameState.phoneId!=null&&GameState.phoneId.length()==15)
        	{
            	String idText=""+Long.parseLong(GameState.phoneId);
            	GameState.showAlert(GameState.getText(15)+idText, GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
        	}
        	else
        	{
            	GameState.showAlert(GameState.getText(17)+GameState.fallbackId, GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
        	}
		} catch (Exception e) {
        	GameState.showAlert("id异常", GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
		}
	}
}

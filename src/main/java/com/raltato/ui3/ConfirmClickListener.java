/*
 * Handles the shop's confirm button. It first checks the typed serial with
 * GameState.isValidSerial, then asks ShopView.loadShopFromServer to refresh the shangdian table.
 * On success it stores the serial and renumbers danyao rows. Messages report a rejected serial, a
 * failed network check, or a result picked by comparing GameState.getText(10) with "ok". Any
 * exception is only printed.
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ConfirmClickListener implements OnClickListener {
  final ShopView shop;
  ConfirmClickListener(ShopView shop) {this.shop = shop;}
	public void onClick(View view) {
		try {
	        if (!GameState.isValidSerial(shop.serialInput.getText().toString().trim())) {
	        	GameState.showMessage("序列号必须是整数，小于21亿", GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
	        } else {
	        	if(shop.loadShopFromServer())
	        	{
		        	// The serial is parsed again after the server step. The row with id 8 stores
		        	// it together with the serial plus GameState.checkKey().
		        	int nnn=Integer.parseInt(shop.serialInput.getText().toString().trim());
		            shop.database = shop.dbHelper.openDatabase();
		            shop.database.execSQL(GameState.getText(4) + nnn + ",army_skill=" + (nnn + GameState.checkKey()) + "  where id=8");
		        	int id1=shop.dbHelper.queryInt("select min(id) from danyao");
		        	// renumber the first ten danyao rows so that their ids start at 1
		        	if(id1!=1)
		        	{
		        		// Ascending order keeps targets free. With min id 5, rows 5..14 become
		        		// 1..10, and row 5 has already moved to 1 before row 9 takes id 5.
		        		for(int i=id1;i<=id1+9;i++)
		        		{
		        			shop.database.execSQL(GameState.getText(601)+" id="+(i+1-id1)+" where  id="+i);
		        		}
		        	}      
		            // Only when getText(10) equals "ok" is needsSetup raised and the view emptied,
		            // in the same way as the close button.
		            if(GameState.getText(10).equals("ok"))
		        	{
		                GameState.showMessage(GameState.getText(20), GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
		        		GameState.needsSetup = true;
		        		shop.removeAllViews();
		        	}
		            else
		            {
		                GameState.showMessage(GameState.getText(22), GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
		            }	  
	        	}
	        	else
        	    {
	                GameState.showMessage("网络认证失败！\n请确认你已经联网。\n可以访问www.game-site.example", GameState.getText(-1), new android.app.AlertDialog.Builder(shop.context),shop.context);
        	    	
	        	}
	        }
		} catch (Exception e) {e.printStackTrace();}
	}
}

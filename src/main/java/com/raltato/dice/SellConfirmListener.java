/*
 * Confirm handler for the first sell prompt: it closes that popup and opens the second
 * confirmation through PrincessGallery.showConfirm.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class SellConfirmListener implements View.OnClickListener {

	  SellConfirmListener(PrincessGallery pPrincessGallery,PopupWindow d){
		  gallery = pPrincessGallery;
		  dialog = d;
	  }
	  final PrincessGallery gallery;
	  private final PopupWindow dialog;
	
	  public void onClick(View v) {
		  dialog.dismiss();
		  // GameState.selectedName was set by PrincessClickListener when the gallery item was
		  // tapped, so the warning quotes that row's name.
		  gallery.showConfirm("【"+GameState.selectedName+"】：皇上，求求你别卖掉我！\n（注意：卖掉后将无法赎回，\n得到200亿银。）","卖掉她","取消",new AlertDialog.Builder(gallery.context));
	}

}

/*
 * Cancel handler for the first sell prompt; dismissing the popup ends the sell flow before
 * anything is written to the database.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class SellCancelListener implements View.OnClickListener {

	  SellCancelListener(PrincessGallery pPrincessGallery,PopupWindow d){
		  gallery = pPrincessGallery;
		  dialog = d;
	  }
	  final PrincessGallery gallery;
	  private final PopupWindow dialog;

	  public void onClick(View view) {
		  dialog.dismiss();
		
	}

}

/*
 * Final sell step: after closing the popup it writes the sale to the database, then reloads the
 * gallery so the sold row drops out.
 */
package com.raltato.dice;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class SellToEmperorListener implements View.OnClickListener {

	  SellToEmperorListener(PrincessGallery pPrincessGallery,PopupWindow d){
		  gallery = pPrincessGallery;
		  dialog = d;
	  }
	  final PrincessGallery gallery;
	  private final PopupWindow dialog;

	  public void onClick(View view) {
		  dialog.dismiss();
		  SQLiteDatabase database = gallery.db.openDatabase();
		  // Status 133 takes the row out of the status=1 filter used by loadGirls.
		  database.execSQL(GameState.getText(-5)+"  status=133 where id="+GameState.selectedId);

		  // Ten increments of 2,000,000,000 each add 20,000,000,000 to money in total.
		  for(int i=0;i<10;i++)
			  database.execSQL(GameState.getText(-6)+"  money=money+2000000000");
	      database.execSQL(GameState.getText(33));
          database.execSQL(GameState.getText(34));
          
		  database.close();
	       gallery.loadGirls();
		
	}

}

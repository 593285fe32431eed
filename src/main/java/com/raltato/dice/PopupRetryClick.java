/*
 * Click listener that dismisses its popup and only then calls showRenameDialog on the ChildGallery
 * it was given.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class PopupRetryClick implements View.OnClickListener{
	private final PopupWindow popup;
	final ChildGallery game;
	PopupRetryClick(ChildGallery game, PopupWindow popup){
		this.game = game;
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismiss();
		game.showRenameDialog();
	}

}

/*
 * Click listener that dismisses its popup, then calls trainWuli on the ChildGallery it was built
 * with.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class PopupResetClick implements View.OnClickListener{
	private final PopupWindow popup;
	final ChildGallery game;
	PopupResetClick(ChildGallery game, PopupWindow popup){
		this.game = game;
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismiss();
		game.trainWuli();
	}

}

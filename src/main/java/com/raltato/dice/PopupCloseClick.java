/*
 * Click listener that dismisses the PopupWindow passed at construction and does nothing else.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseClick implements View.OnClickListener{
	final ChildGallery game;
	private final PopupWindow popup;
	PopupCloseClick(ChildGallery game, PopupWindow popup){
		this.game = game;
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.dismiss();
	}

}

/*
 * Close button of a TrainingPanel popup; dismissing the popup is all it does.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener2 implements View.OnClickListener {
	final TrainingPanel owner;
	private final PopupWindow popup;
	PopupDismissListener2(TrainingPanel o,PopupWindow p){
	  owner=o;
	  popup=p;
	}
	@Override
	public void onClick(View v) {
         popup.dismiss();
	}
}

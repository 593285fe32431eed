/*
 * Dismisses the popup it was given when clicked; showDialog in UnderworldView attaches it to the
 * cancel button of its three-button popup.
 */
package com.raltato.emperor;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class DismissButtonListener implements OnClickListener {
		 private final UnderworldView view;
		 private final PopupWindow popup;
		 DismissButtonListener(UnderworldView v,PopupWindow p){ this.view = v; this.popup = p; }
		 public void onClick(View v) {
			
			  popup.dismiss();
			
		  }
		}

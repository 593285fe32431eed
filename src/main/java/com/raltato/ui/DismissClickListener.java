/*
 * Click listener that dismisses the PopupWindow given to its constructor; GameView uses it as the
 * cancel action of the quit-confirm popup.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
	final GameView gameView;
	private final PopupWindow popup;
	DismissClickListener(final GameView gameView, final PopupWindow popup)
	{
		this.gameView = gameView;
		this.popup = popup;
	}
	@Override
	public void onClick(View view)
	{
		popup.dismiss();
	}
}

/*
 * Cancel-button handler for TreasureListView's inlay confirmation popup: it only dismisses the
 * popup, so no inlay is written.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class CancelInlayListener implements View.OnClickListener {
	final TreasureListView view;
	private final PopupWindow dialog;

	CancelInlayListener(TreasureListView v, PopupWindow d) {
		view = v;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Close handler for a Gallery_view popup: dismisses the window, stores 69 in the shared gameMode,
 * then calls the host's finishAction, so the mode is already set when finishAction runs.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class CloseDialogClickListener implements View.OnClickListener {
	final Gallery_view host;
	private final PopupWindow closePopup;
	
	
	CloseDialogClickListener(Gallery_view gview, PopupWindow window) {
		this.closePopup = window;
		this.host = gview;
	}
	@Override
	public void onClick(View v) {
		closePopup.dismiss();
		common.GameState.gameMode = 69;
		host.finishAction();
	}
}

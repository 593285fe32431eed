/*
 * Click handler that dismisses its popup and then calls the gallery's showRenameDialog, so the
 * rename prompt replaces the popup rather than stacking on it.
 */
package com.raltato.army;

import android.view.View;
import android.widget.PopupWindow;

class DismissAndShowSkillListener implements View.OnClickListener {
	final OfficerGallery panel;
	private final PopupWindow popup;

	DismissAndShowSkillListener(OfficerGallery panel, PopupWindow popup) {
		this.panel = panel;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		panel.showRenameDialog();
	}

}

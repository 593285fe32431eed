/*
 * Cancel button of the skill offer in showTwoChoicePopup: closes that popup and changes nothing.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class LearnCancelListener implements View.OnClickListener {
    final CompanionGallery gallery;
	private final PopupWindow w;

    LearnCancelListener(CompanionGallery companionGallery,
			PopupWindow messageWindow) {
		this.gallery= companionGallery;
		w = messageWindow;
	}

	@Override
    public void onClick(View v) {
		w.dismiss();
		
	}
}

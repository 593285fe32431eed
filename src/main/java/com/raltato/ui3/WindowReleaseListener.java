package com.raltato.ui3;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup first, then calls releaseCharacter on the CharacterGallery given at
 * construction.
 */
class WindowReleaseListener implements View.OnClickListener {
	final CharacterGallery scene;
	WindowReleaseListener(CharacterGallery c, PopupWindow p) {
		scene = c;
		popup = p;
	}

	public void onClick(View v) {
		popup.dismiss();
		scene.releaseCharacter();
	}
	private final PopupWindow popup;
}

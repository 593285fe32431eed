/*
 * Hands a click on the verify button to the owning ModifierView, which runs the online check and
 * serial comparison.
 */
package com.raltato.hougong;

import android.view.View;
import android.view.View.OnClickListener;

class VerifyClickListener implements OnClickListener {

	private final ModifierView owner;

	VerifyClickListener(ModifierView modifierView) {
		owner = modifierView;
	}

	@Override
	public void onClick(View v) {
		owner.verifySerial();
	}

}

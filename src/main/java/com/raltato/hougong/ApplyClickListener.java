/*
 * Forwards a click on the confirm button to the owning ModifierView, which checks the serial and
 * then applies the chosen change.
 */
package com.raltato.hougong;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyClickListener implements OnClickListener {

	private final ModifierView owner;

	ApplyClickListener(ModifierView modifierView) {
		owner = modifierView;
	}

	@Override
	public void onClick(View v) {
		owner.applyModification();
	}

}

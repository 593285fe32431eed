/*
 * Cancel handler for the quit confirmation popup: closes the popup and leaves the battle running.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {
	private final PopupWindow p;
	final BattleView battle;

	DismissPopupListener(BattleView battle, PopupWindow p) {
		this.battle = battle;
		this.p = p;
	}

	@Override
	public void onClick(View v) {
		p.dismiss();
	}
}

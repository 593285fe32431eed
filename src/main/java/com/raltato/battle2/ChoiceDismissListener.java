/*
 * Closes its popup and then calls BattlePanel.challenge, so the popup is gone before the challenge
 * begins.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class ChoiceDismissListener implements View.OnClickListener {

	private final PopupWindow popup;
	final BattlePanel panel;

	ChoiceDismissListener(BattlePanel battlePanel, PopupWindow pop) {
		panel = battlePanel;
		popup = pop;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		panel.challenge();
	}

}

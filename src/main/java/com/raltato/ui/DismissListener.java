/*
 * Cancel handler for showDialog's popup: a click only dismisses the PopupWindow and leaves the
 * battle as it was.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class DismissListener implements View.OnClickListener {
	private final PopupWindow dialog;
	private final BattleView3 battle;
	DismissListener(BattleView3 battle,PopupWindow dialog){
		this.battle = battle;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

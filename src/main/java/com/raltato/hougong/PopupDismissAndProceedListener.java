/*
 * Dismisses the confirm popup first and only then calls PostureBattleView.endBattle, so the popup
 * is gone before the battle ends.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

// OK of PostureBattleView's quit confirm: the bed is left
class PopupDismissAndProceedListener implements View.OnClickListener {
	final PostureBattleView owner;
	private final PopupWindow popupWindow;

	PopupDismissAndProceedListener(PostureBattleView owner, PopupWindow popupWindow) {
		this.owner = owner;
		this.popupWindow = popupWindow;
	}

	public void onClick(View v) {
		popupWindow.dismiss();
		owner.endBattle();
	}
}

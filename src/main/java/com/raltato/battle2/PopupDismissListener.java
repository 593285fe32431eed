/*
 * Cancel-button listener for showConfirmPopup: tapping only dismisses the popup and leaves the
 * battle state untouched.
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class PopupDismissListener implements OnClickListener
{
	final BattleView dialog;
	private final PopupWindow popupDismisser;

	PopupDismissListener(BattleView view, PopupWindow p)
	{
		dialog = view;
		popupDismisser = p;
	}

	public void onClick(View v)
	{
		popupDismisser.dismiss();
	}
};

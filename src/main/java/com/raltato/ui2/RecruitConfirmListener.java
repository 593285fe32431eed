/*
 * Click handler that dismisses its popup, then calls confirmRecruit on the host BattleView4, so
 * the popup closes first.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class RecruitConfirmListener implements View.OnClickListener {
	final BattleView4 host;
	private final PopupWindow popup;
	
	RecruitConfirmListener(BattleView4 host,PopupWindow popup)
	{
		this.host=host;
		this.popup=popup;
	}
	public void onClick(View v) {
		popup.dismiss();
		host.confirmRecruit();
	}
}

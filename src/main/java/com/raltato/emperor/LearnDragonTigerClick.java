package com.raltato.emperor;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Cancel button of the skill popup, which picks the second skill instead of simply closing.
 */
class LearnDragonTigerClick implements View.OnClickListener {
	final EmperorMenuView menuView;

	LearnDragonTigerClick(EmperorMenuView emperormenuview, PopupWindow pw) {
		super();
		this.menuView = emperormenuview;
		this.pw = pw;
	}

	private final PopupWindow pw;

	@Override
	public void onClick(View view) {
		pw.dismiss();
		this.menuView.learnDragonTigerFusion();
	}
}

/*
 * Click handler that calls spendStrength on the stored battle view.
 */
package com.raltato.ui2;

import android.view.View;

class MenuActionListener implements View.OnClickListener {

	final BattleView menu;
	
	MenuActionListener(BattleView menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		menu.spendStrength();
	}
}

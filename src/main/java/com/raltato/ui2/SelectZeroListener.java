/*
 * Click handler that passes index 0 to the battle view's selectCard.
 */
package com.raltato.ui2;

import android.view.View;

class SelectZeroListener implements View.OnClickListener {

	final BattleView menu;
	
	SelectZeroListener(BattleView menu){
		this.menu = menu;
	}
	
	public void onClick(View v) 
	{
		menu.selectCard(0);
	}
}

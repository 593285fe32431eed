/*
 * Click handler that passes index 2 to the battle view's selectCard.
 */
package com.raltato.ui2;

import android.view.View;

class SelectTwoListener implements View.OnClickListener {
	
	final BattleView menu;
	
	SelectTwoListener(BattleView menu){
		this.menu = menu;
	}

	public void onClick(View v) 
	{
		menu.selectCard(2);
	}
}

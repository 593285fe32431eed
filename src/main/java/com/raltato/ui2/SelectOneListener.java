/*
 * Click handler that passes index 1 to the battle view's selectCard.
 */
package com.raltato.ui2;

import android.view.View;

class SelectOneListener implements View.OnClickListener {
	
	final BattleView menu;
	
	SelectOneListener(BattleView menu){
		this.menu = menu;
	}
	
	public void onClick(View v) 
	{
		menu.selectCard(1);
	}
}

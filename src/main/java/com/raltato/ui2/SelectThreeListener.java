/*
 * Click handler that passes index 3 to the battle view's selectCard.
 */
package com.raltato.ui2;

import android.view.View;

class SelectThreeListener implements View.OnClickListener {
	
	final BattleView menu;
	
	SelectThreeListener(BattleView menu){
		this.menu = menu;
	}

	public void onClick(View v) 
	{
		menu.selectCard(3);
	}
}

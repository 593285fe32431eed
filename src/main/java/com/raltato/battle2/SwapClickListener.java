/*
 * Click listener for the swap button; BattleView.exchangeCards checks and charges the stamina.
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;

class SwapClickListener implements OnClickListener
{

	final BattleView view;

	SwapClickListener(BattleView view)
	{
		this.view = view;
	}

	public void onClick(View v)
	{
		view.exchangeCards();
	}
}

/*
 * Click listener for card slot 1; plays that card through BattleView.startThrust(1).
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;

class SecondCardClickListener implements OnClickListener
{

	final BattleView view;

	SecondCardClickListener(BattleView view)
	{
		this.view = view;
	}

	public void onClick(View v)
	{
		view.startThrust(1);
	}
}

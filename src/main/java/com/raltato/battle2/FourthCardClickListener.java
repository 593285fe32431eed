/*
 * Click listener for card slot 3; plays that card through BattleView.startThrust(3).
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;

class FourthCardClickListener implements OnClickListener
{
	final BattleView view;

	FourthCardClickListener(BattleView view)
	{
		this.view = view;
	}

	public void onClick(View v)
	{
		view.startThrust(3);
	}
}

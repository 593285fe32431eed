/*
 * Click listener for card slot 2; plays that card through BattleView.startThrust(2).
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;

class ThirdCardClickListener implements OnClickListener
{
	final BattleView view;

	ThirdCardClickListener(BattleView view)
	{
		this.view = view;
	}

	public void onClick(View v)
	{
		view.startThrust(2);
	}
}

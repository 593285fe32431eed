/*
 * Click listener for card slot 0; plays that card through BattleView.startThrust(0).
 */
package com.raltato.battle2;

import android.view.View;
import android.view.View.OnClickListener;

class FirstCardClickListener implements OnClickListener
{
	final BattleView view;

	FirstCardClickListener(BattleView view)
	{
		this.view = view;
	}

	public void onClick(View v)
	{
		view.startThrust(0);
	}
}

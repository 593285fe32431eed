/*
 * A click flags the city menu for setup and removes every child view from the game layout.
 */
package com.raltato.ddp;

import android.view.View;

import common.GameState;

class ResetButtonListener
 implements  android.view.View.OnClickListener
{
	final GameLayout layout;
	ResetButtonListener(GameLayout gamelayout)
	{
		layout = gamelayout;
	}

	public void onClick(View view)
	{
		GameState.cityMenuNeedsSetup = true;
		layout.removeAllViews();
	}
}

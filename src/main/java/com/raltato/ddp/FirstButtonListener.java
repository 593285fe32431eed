/*
 * Each click on the layout's first item button asks the game to use item 1.
 */
package com.raltato.ddp;

import android.view.View;

class FirstButtonListener
 implements android.view.View.OnClickListener
{

	final GameLayout layout;

	FirstButtonListener(GameLayout gamelayout)
	{
		layout = gamelayout;
	}

	public void onClick(View view)
	{
			layout.game.useItem(1);
	}
}

/*
 * Each click on the layout's second item button asks the game to use item 2.
 */
package com.raltato.ddp;

import android.view.View;

class SecondButtonListener
 implements android.view.View.OnClickListener
{
	final GameLayout layout;
	SecondButtonListener(GameLayout gamelayout)
	{
		layout = gamelayout;
	}

	public void onClick(View view)
	{
			layout.game.useItem(2);
	}
}

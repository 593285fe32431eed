/*
 * Forwards a click on the third card slot to CardGameView.selectCard with index 2.
 */
package com.raltato.ui;

import android.view.View;

class CardClickListener implements View.OnClickListener
{
	final CardGameView view;
	
	CardClickListener(CardGameView view)
	{
		this.view = view;
	}
	
	@Override
	public void onClick(View v)
	{
		view.selectCard(2);
	}
}

/*
 * Forwards a click to GameView2.pickCard with index 0; the sibling listeners pass 1, 2 and 3.
 */
package com.raltato.ui2;

import android.view.View;

class SelectFirstOptionListener implements View.OnClickListener {
	final GameView2 host;
	
	SelectFirstOptionListener(GameView2 host)
	{
		this.host=host;
	}
	
	
	public void onClick(View v) {
		host.pickCard(0);
	}
}

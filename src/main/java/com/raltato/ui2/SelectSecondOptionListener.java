/*
 * Forwards a click to GameView2.pickCard with index 1; the sibling listeners pass 0, 2 and 3.
 */
package com.raltato.ui2;

import android.view.View;

class SelectSecondOptionListener implements View.OnClickListener {
	final GameView2 host;
	
	SelectSecondOptionListener(GameView2 host)
	{
		this.host=host;
	}
	
	
	public void onClick(View v) {
		host.pickCard(1);
	}

}

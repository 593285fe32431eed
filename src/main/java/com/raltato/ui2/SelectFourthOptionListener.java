/*
 * Forwards a click to GameView2.pickCard with index 3, the last of the four indices used by the
 * sibling listeners.
 */
package com.raltato.ui2;

import android.view.View;

class SelectFourthOptionListener implements View.OnClickListener {
	final GameView2 host;
	
	SelectFourthOptionListener(GameView2 host)
	{
		this.host=host;
	}
	
	public void onClick(View v) {
		host.pickCard(3);
	}

}

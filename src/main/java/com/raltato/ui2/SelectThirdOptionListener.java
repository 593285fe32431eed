/*
 * Forwards a click to GameView2.pickCard with index 2; the sibling listeners pass 0, 1 and 3.
 */
package com.raltato.ui2;

import android.view.View;

class SelectThirdOptionListener implements View.OnClickListener {
	final GameView2 host;
	
	SelectThirdOptionListener(GameView2 host)
	{
		this.host=host;
	}
	
	
	public void onClick(View v) {
		host.pickCard(2);
	}

}

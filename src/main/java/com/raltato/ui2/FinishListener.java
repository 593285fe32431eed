/*
 * Forwards a click to the host GameView2's useFamousPill method.
 */
package com.raltato.ui2;

import android.view.View;

class FinishListener implements View.OnClickListener {
	final GameView2 host;
	
	FinishListener(GameView2 host)
	{
		this.host=host;
	}
	
	
	public void onClick(View v) {
		host.useFamousPill();
	}

}

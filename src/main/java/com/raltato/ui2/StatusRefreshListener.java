/*
 * Forwards a click to GameView2.changeCards; the listener holds no state beyond its host.
 */
package com.raltato.ui2;

import android.view.View;

class StatusRefreshListener implements View.OnClickListener {
	final GameView2 host;
	
	StatusRefreshListener(GameView2 host)
	{
		this.host=host;
	}
	
	
	@Override
	public void onClick(View v) {
		host.changeCards();
	}

}

/*
 * Forwards a click to PalaceView.tryEnterPalace and changes no state itself.
 */
package com.raltato.ui2;

import android.view.View;

class RefreshListener implements View.OnClickListener {
	final PalaceView host;
	
	RefreshListener(PalaceView host)
	{
		this.host=host;
	}
	
	public void onClick(View v) {
		host.tryEnterPalace();
	}
}

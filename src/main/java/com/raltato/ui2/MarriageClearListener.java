/*
 * Click handler that sets the shared needsRefresh flag, then removes all children from the host
 * MarriageView.
 */
package com.raltato.ui2;

import android.view.View;

import common.GameState;

class MarriageClearListener implements View.OnClickListener {
	final MarriageView host;
	
	MarriageClearListener(MarriageView host)
	{
		this.host=host;
	}
	
	public void onClick(View v) {
		GameState.needsRefresh=true;
		host.removeAllViews();
	}
}

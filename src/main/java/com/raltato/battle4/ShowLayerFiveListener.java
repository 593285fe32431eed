/*
 * Click handler that makes WorldView replace its children with layer five and initialise it.
 */
package com.raltato.battle4;

import android.view.View;

class ShowLayerFiveListener implements View.OnClickListener {

	final WorldView worldView;

	ShowLayerFiveListener(WorldView wo) {
		worldView = wo;
	}

	@Override
	public void onClick(View v) {
		worldView.showLayerFive();
	}
}

/*
 * Click handler that makes WorldView replace its children with layer four and show recruiting.
 */
package com.raltato.battle4;

import android.view.View;

class ShowLayerFourListener implements View.OnClickListener {

	final WorldView worldView;

	ShowLayerFourListener(WorldView wo) {
		worldView = wo;
	}

	@Override
	public void onClick(View v) {
		worldView.showLayerFour();
	}
}

/*
 * Click handler that makes WorldView replace its children with layer one and initialise it.
 */
package com.raltato.battle4;

import android.view.View;

class ShowLayerOneListener implements View.OnClickListener {

	final WorldView worldView;

	ShowLayerOneListener(WorldView wo) {
		worldView = wo;
	}

	@Override
	public void onClick(View v) {
		worldView.showLayerOne();
	}
}

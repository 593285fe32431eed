/*
 * Click handler that makes WorldView replace its children with layer two and initialise it.
 */
package com.raltato.battle4;

import android.view.View;

class ShowLayerTwoListener implements View.OnClickListener {

	final WorldView worldView;

	ShowLayerTwoListener(WorldView wo) {
		worldView = wo;
	}

	@Override
	public void onClick(View v) {
		worldView.showLayerTwo();
	}
}

/*
 * Click handler that makes WorldView replace its children with layer three and build it.
 */
package com.raltato.battle4;

import android.view.View;

class ShowLayerThreeListener implements View.OnClickListener {

	final WorldView worldView;

	ShowLayerThreeListener(WorldView wo) {
		worldView = wo;
	}

	@Override
	public void onClick(View v) {
		worldView.showLayerThree();
	}
}

/*
 * Click handler that asks its owning GirlView to rename the girl through renameGirl.
 */
package com.raltato.hougong;

import android.view.View;

class HomeButtonListener implements android.view.View.OnClickListener {

	final GirlView owner;

	HomeButtonListener(GirlView girlView) {
		owner = girlView;
	}

	@Override
	public void onClick(View v) {
		owner.renameGirl();
	}

}

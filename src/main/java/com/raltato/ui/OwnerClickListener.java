/*
 * Click listener that forwards every click to showInfo on the MenuLayout it holds.
 */
package com.raltato.ui;

import android.view.View;

class OwnerClickListener implements View.OnClickListener{
	final MenuLayout owner;
	OwnerClickListener(MenuLayout owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		
		owner.showInfo();
	}

}

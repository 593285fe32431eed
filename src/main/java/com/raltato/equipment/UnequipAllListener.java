/*
 * Click handler that runs the parent layout's unequipAll on each click.
 */
package com.raltato.equipment;

import android.view.View;

class UnequipAllListener implements View.OnClickListener {
	UnequipAllListener(AutoBattleLayout parent)
	{
		this.parent = parent;
	}
	AutoBattleLayout parent;
	@Override
	public void onClick(View v) {
		parent.unequipAll();
	}

}

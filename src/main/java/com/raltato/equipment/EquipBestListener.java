/*
 * Click handler that runs the parent layout's equipBest on each click.
 */
package com.raltato.equipment;

import android.view.View;

class EquipBestListener implements View.OnClickListener {
	EquipBestListener(AutoBattleLayout parent)
	{
		this.parent = parent;
	}
	AutoBattleLayout parent;
	@Override
	public void onClick(View v) {
		parent.equipBest();
	}

}

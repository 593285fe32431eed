/*
 * Grid-cell click handler that stores the id at its position in the grid's ids array as the
 * current girl id, then reloads the grid.
 */
package com.raltato.hougong;

import android.view.View;

class GirlClickListener implements android.view.View.OnClickListener {

	GirlClickListener(GirlGridAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	private final int position;
	final GirlGridAdapter owner;

	@Override
	public void onClick(View v) {
		common.GameState.girlId = owner.owner.ids[position];
		owner.owner.reload();
	}

}

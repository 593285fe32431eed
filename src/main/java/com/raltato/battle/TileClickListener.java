/*
 * Routes a tile click only while no animation runs: a tile holding an ally (owner 1 to 6) opens
 * that unit's info dialog, an empty tile receives the acting unit, and any other tile except -100
 * and -1 goes to attackTile.
 */
package com.raltato.battle;

import android.view.View;

class TileClickListener implements View.OnClickListener {
	final BattleView outer;

	TileClickListener(BattleView outer, int tileIndex) {
		this.outer = outer;
		this.tileIndex = tileIndex;
	}

	private final int tileIndex;

	@Override
	public void onClick(View v) {
		if (!outer.ticking) {
			if (outer.tileOwners[tileIndex] >= 1
					&& outer.tileOwners[tileIndex] < 7) {
				outer.showDialog(outer.units[outer.tileOwners[tileIndex] - 1].name + " 体力"
						+ outer.units[outer.tileOwners[tileIndex] - 1].life + "\n攻击"
						+ outer.units[outer.tileOwners[tileIndex] - 1].force + " 防御"
						+ outer.units[outer.tileOwners[tileIndex] - 1].strategy,
						"退出", "休息", "取消");
			} else if (outer.tileOwners[tileIndex] == 0) {
				outer.moveUnit(tileIndex);
			} else if (outer.tileOwners[tileIndex] != -100
					&& outer.tileOwners[tileIndex] != -1) {
				outer.attackTile(tileIndex);
			}
		}
	}
}

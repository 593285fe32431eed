/*
 * Click handler for the elixir button; asks the battle view to spend one elixir.
 */
package com.raltato.battle4;

import android.view.View;

class UseElixirListener implements View.OnClickListener {
	final BattleView battle;

	UseElixirListener(BattleView battle) {
		this.battle = battle;
	}

	@Override
	public void onClick(View v) {
			battle.useElixir();
	}
}

/*
 * Click handler that BattleAdapter2 attaches to each row's name text; it keeps a reference back to
 * that adapter.
 */
package com.raltato.battle5;

import android.view.View;
import android.view.View.OnClickListener;

class BattleItemClickListener implements OnClickListener {
	
	final BattleAdapter2 owner;
	
	BattleItemClickListener(BattleAdapter2 owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

	}

}

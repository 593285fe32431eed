/*
 * Handler set on each unit's name label; its click body is empty, so a tap has no effect.
 */
package com.raltato.battle5;

import android.view.View;

// 标题
class TitleClickListener implements android.view.View.OnClickListener {

	final BattleAdapter adapter;

	TitleClickListener(BattleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}

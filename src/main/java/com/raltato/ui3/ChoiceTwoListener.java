package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

class ChoiceTwoListener implements OnClickListener {
  final BattleView panel;
  ChoiceTwoListener(BattleView paramBattleView) {panel = paramBattleView;}
	public void onClick(View view) {
		panel.selectCard(2);
	}
}

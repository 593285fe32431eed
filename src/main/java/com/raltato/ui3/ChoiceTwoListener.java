/*
 * Click handler that forwards a tap to its BattleView as selectCard(2).
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

class ChoiceTwoListener implements OnClickListener {
  final BattleView panel;
  ChoiceTwoListener(BattleView battleView) {panel = battleView;}
	public void onClick(View view) {
		panel.selectCard(2);
	}
}

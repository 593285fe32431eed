/*
 * Click handler that forwards a tap to its BattleView as selectCard(3).
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

class ChoiceThreeListener implements OnClickListener {
  final BattleView panel;
  ChoiceThreeListener(BattleView battleView) {panel = battleView;}
	public void onClick(View view) {
		panel.selectCard(3);
	}
}

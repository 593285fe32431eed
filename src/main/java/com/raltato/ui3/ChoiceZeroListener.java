/*
 * Click handler that forwards a tap to its BattleView as selectCard(0).
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

class ChoiceZeroListener implements OnClickListener {
  final BattleView panel;
  ChoiceZeroListener(BattleView battleView) {panel = battleView;}
	public void onClick(View view) {
		panel.selectCard(0);
	}
}

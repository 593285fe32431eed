/*
 * Click handler that forwards a tap to its BattleView as selectCard(1).
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

class ChoiceOneListener implements OnClickListener {
  final BattleView panel;
  ChoiceOneListener(BattleView battleView) {panel = battleView;}
	public void onClick(View view) {
		panel.selectCard(1);
	}
}

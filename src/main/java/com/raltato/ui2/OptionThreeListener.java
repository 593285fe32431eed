/*
 * Click handler that plays card slot 3 on its BattleView3 host through playCard(3).
 */
package com.raltato.ui2;

import android.view.View;

/**
 * 出卡事件 3
 */
class OptionThreeListener implements View.OnClickListener {

  final BattleView3 host;

  OptionThreeListener(BattleView3 table) {
    this.host = table;
  }

  @Override
  public void onClick(View view) {
    host.playCard(3);
  }
}

/*
 * Click handler that plays card slot 2 on its BattleView3 host through playCard(2).
 */
package com.raltato.ui2;

import android.view.View;

/**
 * 出卡事件 2
 */
class OptionTwoListener implements View.OnClickListener {

  final BattleView3 host;

  OptionTwoListener(BattleView3 table) {
    this.host = table;
  }

  @Override
  public void onClick(View view) {
    host.playCard(2);
  }
}

/*
 * Click handler that plays card slot 1 on its BattleView3 host through playCard(1).
 */
package com.raltato.ui2;

import android.view.View;

/**
 * 出卡事件 1
 */
class OptionOneListener implements View.OnClickListener {

  final BattleView3 host;

  OptionOneListener(BattleView3 table) {
    this.host = table;
  }

  @Override
  public void onClick(View view) {
    host.playCard(1);
  }
}

/*
 * Click handler that plays card slot 0 on its BattleView3 host through playCard(0).
 */
package com.raltato.ui2;

import android.view.View;

/**
 * 出卡事件 0
 */
class OptionZeroListener implements View.OnClickListener {

    final BattleView3 host;

    OptionZeroListener(BattleView3 table) {
        this.host = table;
    }

    @Override
    public void onClick(View view) {
        host.playCard(0);
    }
}

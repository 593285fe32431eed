/*
 * Click handler that calls swapCards on its BattleView3 host each time its view is clicked.
 */
package com.raltato.ui2;

import android.view.View;

/**
 * 撤退事件
 */
class RetreatClickListener implements View.OnClickListener {

    final BattleView3 host;

    RetreatClickListener(BattleView3 table) {
        this.host = table;
    }

    @Override
    public void onClick(View view) {
        host.swapCards();
    }
}

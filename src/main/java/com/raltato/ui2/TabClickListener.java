/*
 * Clicking selects card 3 on the host battle view, whichever view was clicked.
 */
package com.raltato.ui2;

import android.view.View;

// 标签点击监听器
class TabClickListener implements View.OnClickListener {
    final BattleView2 host;

    TabClickListener(BattleView2 bv) {
        host = bv;
    }

    @Override
    public void onClick(View v) {
        host.selectCard(3);
    }
}

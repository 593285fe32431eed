/*
 * Click handler that forwards every click straight to the battle view's huanpai method.
 */
package com.raltato.ui;

import android.view.View;

class OpenSecondaryClickListener implements View.OnClickListener {


    final BattleView owner;

    OpenSecondaryClickListener(BattleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.huanpai();
    }
}

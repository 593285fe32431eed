/*
 * Click handler that forwards every click straight to the battle view's fa500 method.
 */
package com.raltato.ui;

import android.view.View;

class OpenPrimaryClickListener implements View.OnClickListener {


    final BattleView owner;

    OpenPrimaryClickListener(BattleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.fa500();
    }
}

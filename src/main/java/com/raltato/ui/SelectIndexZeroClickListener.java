/*
 * Click handler that calls the battle view's allon method with index 0.
 */
package com.raltato.ui;

import android.view.View;

class SelectIndexZeroClickListener implements View.OnClickListener {


    final BattleView owner;

    SelectIndexZeroClickListener(BattleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.allon(0);
    }
}

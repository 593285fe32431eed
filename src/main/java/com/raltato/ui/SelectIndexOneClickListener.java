/*
 * Click handler that calls the battle view's allon method with index 1.
 */
package com.raltato.ui;

import android.view.View;

class SelectIndexOneClickListener implements View.OnClickListener {


    final BattleView owner;

    SelectIndexOneClickListener(BattleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.allon(1);
    }
}

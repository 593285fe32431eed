/*
 * Click handler that calls the battle view's allon method with index 2.
 */
package com.raltato.ui;

import android.view.View;

class SelectIndexTwoClickListener implements View.OnClickListener {


    final BattleView owner;

    SelectIndexTwoClickListener(BattleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.allon(2);
    }
}

/*
 * Click handler that calls the battle view's allon method with index 3 on each click.
 */
package com.raltato.ui;

import android.view.View;

class SelectIndexThreeClickListener implements View.OnClickListener {


    final BattleView owner;

    SelectIndexThreeClickListener(BattleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.allon(3);
    }
}

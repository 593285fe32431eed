/*
 * Forwards a tap on the swap button to ActionHost.swapCards, which checks and deducts the health
 * cost.
 */
package com.raltato.hougong;

import android.view.View;

class SwapClickListener implements View.OnClickListener {
    final ActionHost battle;

    SwapClickListener(ActionHost battle) {
        this.battle = battle;
    }

    @Override
    public void onClick(View v) {
        battle.swapCards();
    }
}

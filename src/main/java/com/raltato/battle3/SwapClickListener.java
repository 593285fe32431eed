/*
 * Forwards a tap on the swap button to the screen, which redraws all four cards for a stamina
 * cost.
 */
package com.raltato.battle3;

import android.view.View;

class SwapClickListener implements View.OnClickListener {
    final MainScreen battle;

    SwapClickListener(MainScreen battle) {
        this.battle = battle;
    }

    @Override
    public void onClick(View view) {
        battle.swapCards();
    }
}

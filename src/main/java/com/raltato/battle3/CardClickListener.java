/*
 * Forwards a tap on one of the four card buttons to the battle screen, passing the fixed slot
 * index this listener was built with.
 */
package com.raltato.battle3;

import android.view.View;

class CardClickListener implements View.OnClickListener {
    final MainScreen battle;
    private final int cardIndex;

    CardClickListener(MainScreen battle, int cardIndex) {
        this.battle = battle;
        this.cardIndex = cardIndex;
    }

    @Override
    public void onClick(View view) {
        battle.liftCard(cardIndex);
    }
}

/*
 * Plays the card in slot 0 of the given ActionHost when its button is tapped.
 */
package com.raltato.hougong;

import android.view.View;

class CardClickListener implements View.OnClickListener {
    final ActionHost battle;

    CardClickListener(ActionHost battle) {
        this.battle = battle;
    }

    @Override
    public void onClick(View v) {
        battle.selectCard(0);
    }
}

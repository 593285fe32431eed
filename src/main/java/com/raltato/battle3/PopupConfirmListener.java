/*
 * Handles confirm in the exit popup: it dismisses the window first, then ends the battle, which
 * flags it over and clears every child view.
 */
package com.raltato.battle3;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmListener implements View.OnClickListener {
    final MainScreen battle;
    private final PopupWindow pop;

    PopupConfirmListener(MainScreen battle, PopupWindow popup) {
        this.battle = battle;
        this.pop = popup;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
        battle.endGame();
    }
}

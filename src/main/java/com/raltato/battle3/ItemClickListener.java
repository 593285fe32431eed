/*
 * Sends a tap on the item button to the battle screen, which checks the item stock before applying
 * it.
 */
package com.raltato.battle3;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MainScreen battle;

    ItemClickListener(MainScreen battle) {
        this.battle = battle;
    }

    @Override
    public void onClick(View view) {
        battle.useItem();
    }
}

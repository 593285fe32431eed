/*
 * Close handler: it sets GameState.marketNeedsSetup and leaves the crafting layout empty until
 * buildLayout runs again.
 */
package com.raltato.crafting;

import android.view.View;

import common.GameState;

class ResetClickListener implements View.OnClickListener {
    final CraftLayout owner;

    ResetClickListener(CraftLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        GameState.marketNeedsSetup = true;
        owner.removeAllViews();
    }
}

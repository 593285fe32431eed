/*
 * Back-button handler for the main menu. It sets the shared GameState.reloadRequested flag and
 * empties the menu layout, leaving the handling of that flag to whatever reads it.
 */
package com.raltato.ui5;

import android.view.View;

import common.GameState;

class MenuCloseListener implements View.OnClickListener {
    final MainMenuLayout menuLayout;

    MenuCloseListener(final MainMenuLayout menuLayout) {
        super();

        this.menuLayout = menuLayout;
    }

    public void onClick(View view) {
        GameState.reloadRequested = true;
        menuLayout.removeAllViews();
    }
}

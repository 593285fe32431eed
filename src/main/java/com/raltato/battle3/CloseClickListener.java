/*
 * On click, sets the shared flag that asks for the world map, then removes every child view from
 * the menu panel.
 */
package com.raltato.battle3;

import android.view.View;

import common.GameState;

class CloseClickListener implements View.OnClickListener {

    final MainMenuPanel menuView;

    CloseClickListener(MainMenuPanel menuview) {
        menuView = menuview;
    }

    @Override
    public void onClick(View v) {
        GameState.showWorldMapRequested = true;
        menuView.removeAllViews();
    }

}

/*
 * Click listener that sets the shared GameState.needsSetup flag and then removes every child view
 * from its GirlsPanel.
 */
package com.raltato.hougong;

import android.view.View;

import common.GameState;

class ClearPanelClick implements View.OnClickListener {
    final GirlsPanel panel;

    ClearPanelClick(GirlsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        GameState.needsSetup = true;
        panel.removeAllViews();
    }
}

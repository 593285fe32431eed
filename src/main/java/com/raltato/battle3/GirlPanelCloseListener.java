/*
 * On click, sets the shared mainMenuDirty flag and removes every child view from the girl panel.
 */
package com.raltato.battle3;

import android.view.View;

import common.GameState;

class GirlPanelCloseListener implements View.OnClickListener {

    final GirlPanel girlPanel;

    GirlPanelCloseListener(GirlPanel girlpanel) {
        this.girlPanel = girlpanel;
    }

    @Override
    public void onClick(View v) {
        GameState.mainMenuDirty=true;
        girlPanel.removeAllViews();
    }

}

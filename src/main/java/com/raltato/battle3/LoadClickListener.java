/*
 * Forwards a click to the menu panel's showDragonKing, keeping no state besides the panel
 * reference.
 */
package com.raltato.battle3;

import android.view.View;

class LoadClickListener implements View.OnClickListener {

    final MainMenuPanel menuView;

    LoadClickListener(MainMenuPanel menuview) {
        menuView = menuview;
    }

    @Override
    public void onClick(View v) {
        menuView.showDragonKing();
    }

}

/*
 * Forwards a click to the menu panel's showPalace; it holds only the panel passed at construction.
 */
package com.raltato.battle3;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final MainMenuPanel menuView;

    StartClickListener(MainMenuPanel menuview) {
        menuView = menuview;
    }

    @Override
    public void onClick(View v) {
        menuView.showPalace();
    }

}

/*
 * Forwards a click to the menu panel's showSea; the panel reference is fixed at construction.
 */
package com.raltato.battle3;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final MainMenuPanel menuView;

    ResetClickListener(MainMenuPanel menuview) {
        menuView = menuview;
    }

    @Override
    public void onClick(View v) {
        menuView.showSea();
    }

}

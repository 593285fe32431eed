/*
 * Cancel-button handler for showThreeButtonDialog. It dismisses the popup, sets the shared
 * GameState.gameMode to 69, and only then calls showAfterEvent, so the mode is already set before
 * the next panel is added.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class DismissAndSetModeSixtyNineListener implements View.OnClickListener {
    final GirlView girlView;
    private final PopupWindow pw;

    DismissAndSetModeSixtyNineListener(GirlView girlView, PopupWindow pw) {
        this.girlView = girlView;
        this.pw = pw;
    }

    public void onClick(View v) {
        pw.dismiss();
        GameState.gameMode = 69;
        girlView.showAfterEvent();
    }
}

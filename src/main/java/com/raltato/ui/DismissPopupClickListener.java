/*
 * Click listener that dismisses the PopupWindow given at construction, whichever view was clicked;
 * the owner view is kept alongside it.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 点击监听器：关闭弹窗
 */
class DismissPopupClickListener implements View.OnClickListener {

    final CardGameView owner;
    private final PopupWindow popup;

    DismissPopupClickListener(CardGameView owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

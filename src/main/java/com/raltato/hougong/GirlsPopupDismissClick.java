/*
 * Cancel handler for the reset-images popup; its only effect is dismissing that PopupWindow, and
 * the panel is not touched.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class GirlsPopupDismissClick implements View.OnClickListener {
    final GirlsPanel panel;
    private final PopupWindow popup;

    GirlsPopupDismissClick(GirlsPanel panel, PopupWindow popup) {
        this.panel = panel;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}

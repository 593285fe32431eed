/*
 * Closes the given popup when tapped and leaves the ActionHost untouched; ActionHost uses it for
 * the cancel button of its confirm dialog.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
    final ActionHost battle;
    private final PopupWindow popup;

    DismissClickListener(ActionHost battle, PopupWindow popup) {
        this.battle = battle;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}

/*
 * Cancel handler for the popup from TreasureListView.showConfirmPopup: it closes the popup and
 * leaves every item and gem untouched.
 */
package com.raltato.crafting;

import android.view.View;
import android.widget.PopupWindow;

class CancelClickListener implements View.OnClickListener {
    private final PopupWindow popup;
    final TreasureListView owner;

    CancelClickListener(TreasureListView owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

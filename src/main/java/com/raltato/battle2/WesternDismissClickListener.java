/*
 * Closes the popup window it was built with and nothing more; WesternMapView.showMarchPopup
 * attaches it to the settings view's close button.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class WesternDismissClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    final WesternMapView map;

    WesternDismissClickListener(WesternMapView map, PopupWindow popupWindow) {
        this.map = map;
        this.popupWindow=popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}

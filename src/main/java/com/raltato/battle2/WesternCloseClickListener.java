/*
 * Closes the popup window it was built with and does nothing else; WesternMapView.showPopup
 * attaches it to that popup's third button.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class WesternCloseClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    final WesternMapView map;

    WesternCloseClickListener(WesternMapView map, PopupWindow popupWindow) {
        this.map = map;
        this.popupWindow=popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}

/*
 * Closes the popup window it was built with and does nothing else; EasternMapView.showPopup
 * attaches it to that popup's third button.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class EasternCloseClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    final EasternMapView map;

    EasternCloseClickListener(EasternMapView map, PopupWindow popupWindow) {
        this.map = map;
        this.popupWindow=popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}

/*
 * Popup button handler that dismisses its popup, then runs the gallery's fillLoyalty to raise
 * officer slot 7's loyalty to 150.
 */
package com.raltato.ui4;

import android.view.View;
import android.widget.PopupWindow;

class ConfirmClickListener implements View.OnClickListener {
private final PopupWindow popup;
final WifeGallery owner;

ConfirmClickListener(WifeGallery owner, PopupWindow popup) {
this.owner = owner;
this.popup = popup;
}

public void onClick(View view) {
this.popup.dismiss();
this.owner.fillLoyalty();
}
}

/*
 * Click handler that dismisses the popup it was built with; the click does nothing else to the
 * battle view.
 */
package com.raltato.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener2 implements View.OnClickListener {


    final BattleView owner;

    private final PopupWindow popup;

    PopupDismissListener2(BattleView owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

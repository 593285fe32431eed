/*
 * Cancel handler for showSimpleDialog. It just dismisses the popup, so the menu panel that the
 * other button would open is never added.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class CloseDialogListener implements View.OnClickListener {
    final GirlView girlView;
    private final PopupWindow pw;

    CloseDialogListener(GirlView girlView, PopupWindow pw) {
        this.girlView = girlView;
        this.pw = pw;
    }

    public void onClick(View v) {
        pw.dismiss();
    }
}

/*
 * OK handler for MainLayout's confirm popup: dismisses it, then calls returnToTitle, which clears
 * the layout and opens the shared battle popup.
 */
package com.raltato.ui4;

import android.view.View;
import android.widget.PopupWindow;

class DismissResetListener implements View.OnClickListener {
    final MainLayout owner;

    DismissResetListener(MainLayout owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        owner.returnToTitle();
    }

    private final PopupWindow window;
}

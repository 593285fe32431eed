/*
 * Cancel handler for MainLayout's confirm popup: dismisses the popup, then has the owner report
 * that the concubine went to the target province.
 */
package com.raltato.ui4;

import android.view.View;
import android.widget.PopupWindow;

class DismissConcubineListener implements View.OnClickListener {
    final MainLayout owner;

    DismissConcubineListener(MainLayout owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        owner.showConcubineTaken();
    }

    private final PopupWindow window;
}

/*
 * Closes the given popup, then calls setupMainScreen on the owner, which rebuilds the button
 * screen and rolls its random events again.
 */
package com.raltato.ui4;

import android.view.View;
import android.widget.PopupWindow;

class DismissCikeListener implements View.OnClickListener {
    final MainLayout owner;

    DismissCikeListener(MainLayout owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        owner.setupMainScreen();
    }

    private final PopupWindow window;
}

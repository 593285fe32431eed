/*
 * Raises the shared reload flag, then removes every child from the owning MainLayout when clicked.
 */
package com.raltato.ui4;

import android.view.View;

class ClearViewsListener implements View.OnClickListener {
    final MainLayout owner;

    ClearViewsListener(MainLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        common.GameState.reloadRequested = true;
        owner.removeAllViews();
    }
}

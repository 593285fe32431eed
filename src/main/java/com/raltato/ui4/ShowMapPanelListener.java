/*
 * Wired to cityButton, which is added only while locked; a click shows the map panel.
 */
package com.raltato.ui4;

import android.view.View;

class ShowMapPanelListener implements View.OnClickListener {
    final MainLayout owner;

    ShowMapPanelListener(MainLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showMapPanel();
    }
}

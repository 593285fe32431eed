/*
 * Wired to armyButton by setupMainScreen; a click replaces the owner's children with the status
 * panel and rebuilds its views.
 */
package com.raltato.ui4;

import android.view.View;

    class ShowStatusPanelListener implements View.OnClickListener {
        final MainLayout owner;

        ShowStatusPanelListener(MainLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.showStatusPanel();
        }
    }

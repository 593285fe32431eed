/*
 * Wired by setupMainScreen to courtButton; a click replaces the owner's children with its military
 * panel and refreshes it.
 */
package com.raltato.ui4;

import android.view.View;

    class ShowMilitaryPanelListener implements View.OnClickListener {
        final MainLayout owner;

        ShowMilitaryPanelListener(MainLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.showMilitaryPanel();
        }
    }

/*
 * Wired to familyButton; resets the shared page index to 0 before the owner shows and rebuilds its
 * person panel.
 */
package com.raltato.ui4;

import android.view.View;

    class ShowPersonPanelListener implements View.OnClickListener {
        final MainLayout owner;

        ShowPersonPanelListener(MainLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            common.GameState.pageIndex = 0;
            owner.showPersonPanel();
        }
    }

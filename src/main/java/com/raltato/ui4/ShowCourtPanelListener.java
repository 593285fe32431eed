/*
 * Wired to mainButton, which setupMainScreen adds only when isUnlocked is true; a click shows the
 * court panel.
 */
package com.raltato.ui4;

import android.view.View;

    class ShowCourtPanelListener implements View.OnClickListener {
        final MainLayout owner;

        ShowCourtPanelListener(MainLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.showCourtPanel();
        }
    }

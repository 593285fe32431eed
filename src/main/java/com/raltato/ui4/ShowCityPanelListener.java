/*
 * Wired to peopleButton by setupMainScreen; resets the shared page index to 0, then shows the
 * owner's city panel.
 */
package com.raltato.ui4;

import android.view.View;

    class ShowCityPanelListener implements View.OnClickListener {
        final MainLayout owner;

        ShowCityPanelListener(MainLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            common.GameState.pageIndex = 0;
            owner.showCityPanel();
        }
    }

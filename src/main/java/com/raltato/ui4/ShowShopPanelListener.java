/*
 * Wired to treasuryButton by setupMainScreen; a click replaces the owner's children with the shop
 * panel and refreshes it.
 */
package com.raltato.ui4;

import android.view.View;

    class ShowShopPanelListener implements View.OnClickListener {
        final MainLayout owner;

        ShowShopPanelListener(MainLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.showShopPanel();
        }
    }

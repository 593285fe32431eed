/*
 * Click handler that, on any tap, has the ui4 MainLayout it was built with show its Zhenggong
 * panel.
 */
package com.raltato.ui4;

import android.view.View;

    class ShowZhenggongPanelListener implements View.OnClickListener {
        final MainLayout owner;

        ShowZhenggongPanelListener(MainLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.showZhenggongPanel();
        }
    }

/*
 * Wired to skillButton by setupMainScreen; a click replaces the owner's children with the record
 * panel and calls showPanel.
 */
package com.raltato.ui4;

import android.view.View;

    class ShowRecordPanelListener implements View.OnClickListener {
        final MainLayout owner;

        ShowRecordPanelListener(MainLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.showRecordPanel();
        }
    }

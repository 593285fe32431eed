/*
 * Closes the officer popup on OfficerListView without touching the database, the counterpart of
 * AssignOfficerClickListener.
 */
package com.raltato.consort;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
    final OfficerListView owner;
    private final PopupWindow popup;

    DismissClickListener(OfficerListView owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}

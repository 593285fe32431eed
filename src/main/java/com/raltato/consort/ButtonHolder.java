/*
 * Holds the button of one officer row, created per row by OfficerListAdapter.
 */
package com.raltato.consort;

import android.widget.Button;

public final class ButtonHolder {
    final OfficerListView owner;
    public Button button;

    public ButtonHolder(OfficerListView owner) {
        this.owner = owner;
    }
}

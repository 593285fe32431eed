/*
 * Closes the palace panel by setting GameState.refreshNeeded and then removing all of the panel's
 * children.
 */
package com.raltato.ui4;

import android.view.View;

import common.GameState;

class PalaceCloseListener implements View.OnClickListener {
final PalacePanel owner;

PalaceCloseListener(PalacePanel owner) {
this.owner = owner;
}

public void onClick(View view) {
GameState.refreshNeeded = true;
this.owner.removeAllViews();
}
}

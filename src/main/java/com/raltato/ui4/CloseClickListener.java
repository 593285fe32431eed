/*
 * Closes the emperor panel by setting GameState.needsSetup and then removing all the panel's
 * children.
 */
package com.raltato.ui4;

import android.view.View;

import common.GameState;

class CloseClickListener implements View.OnClickListener {
final EmperorPanel owner;

CloseClickListener(EmperorPanel owner) {
this.owner = owner;
}

public void onClick(View view) {
GameState.needsSetup = true;
this.owner.removeAllViews();
}
}

/*
 * Click listener that ignores the tapped view and forwards every tap to its ActionHost as
 * selectCard(2).
 */
package com.raltato.hougong;

import android.view.View;

class ActionTwoClick implements View.OnClickListener {
    final ActionHost owner;

    ActionTwoClick(ActionHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectCard(2);
    }
}

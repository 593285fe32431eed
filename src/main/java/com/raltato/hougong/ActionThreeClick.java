/*
 * Click listener that ignores the tapped view and forwards every tap to its ActionHost as
 * selectCard(3).
 */
package com.raltato.hougong;

import android.view.View;

class ActionThreeClick implements View.OnClickListener {
    final ActionHost owner;

    ActionThreeClick(ActionHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectCard(3);
    }
}

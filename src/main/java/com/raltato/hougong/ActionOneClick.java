/*
 * Click listener that ignores the tapped view and forwards every tap to its ActionHost as
 * selectCard(1).
 */
package com.raltato.hougong;

import android.view.View;

class ActionOneClick implements View.OnClickListener {
    final ActionHost owner;

    ActionOneClick(ActionHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.selectCard(1);
    }
}

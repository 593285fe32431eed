/*
 * Click listener that forwards every click to the owning CardGameView's toggleMusic, whichever
 * view was clicked.
 */
package com.raltato.ui;

import android.view.View;

/**
 * 点击监听器：切换音乐
 */
class ActionClickListener implements View.OnClickListener {

    final CardGameView owner;

    ActionClickListener(CardGameView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleMusic();
    }
}

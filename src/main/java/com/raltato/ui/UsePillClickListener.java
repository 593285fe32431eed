/*
 * Click listener that forwards every click to the owning CardGameView's usePill, whichever view
 * was clicked.
 */
package com.raltato.ui;

import android.view.View;

/**
 * 点击监听器：使用丹药
 */
class UsePillClickListener implements View.OnClickListener {

    final CardGameView owner;

    UsePillClickListener(CardGameView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.usePill();
    }
}

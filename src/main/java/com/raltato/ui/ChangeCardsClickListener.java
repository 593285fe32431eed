/*
 * Click listener that forwards every click to the owning CardGameView's changeCards, whichever
 * view was clicked.
 */
package com.raltato.ui;

import android.view.View;

/**
 * 点击监听器：换牌
 */
class ChangeCardsClickListener implements View.OnClickListener {

    final CardGameView owner;

    ChangeCardsClickListener(CardGameView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.changeCards();
    }
}

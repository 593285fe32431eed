/*
 * Click listener that asks the owning CardGameView to select card 0 on every click.
 */
package com.raltato.ui;

import android.view.View;

/**
 * 点击监听器：选择模式 0 卡牌
 */
class ModeZeroClickListener implements View.OnClickListener {

    final CardGameView owner;

    ModeZeroClickListener(CardGameView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectCard(0);
    }
}

/*
 * Click listener that asks the owning CardGameView to select card 1 on every click.
 */
package com.raltato.ui;

import android.view.View;

/**
 * 点击监听器：选择模式 1 卡牌
 */
class ModeOneClickListener implements View.OnClickListener {

    final CardGameView owner;

    ModeOneClickListener(CardGameView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectCard(1);
    }
}

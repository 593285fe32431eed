/*
 * Click listener that asks the owning CardGameView to select card 3 on every click.
 */
package com.raltato.ui;

import android.view.View;

/**
 * 点击监听器：选择模式 3 卡牌
 */
class ModeThreeClickListener implements View.OnClickListener {

    final CardGameView owner;

    ModeThreeClickListener(CardGameView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectCard(3);
    }
}

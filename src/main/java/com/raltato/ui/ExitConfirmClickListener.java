/*
 * Click listener that asks the owning CardGameView to show an exit-confirmation dialog, passing
 * two GameState texts and a new AlertDialog.Builder on the owner's context.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 点击监听器：退出确认
 */
class ExitConfirmClickListener implements View.OnClickListener {

    final CardGameView owner;

    ExitConfirmClickListener(CardGameView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showDialog("你确认退出做爱吗？", common.GameState.getText(-1),
                common.GameState.getText(-2), new AlertDialog.Builder(owner.context));
    }
}

/*
 * Click handler that asks the battle view to pop up an exit confirmation, passing two game text
 * entries and a fresh dialog builder.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ExitConfirmClickListener2 implements View.OnClickListener {


    final BattleView owner;

    ExitConfirmClickListener2(BattleView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 询问是否退出做爱
        owner.tanchu("你确认退出做爱吗？", GameState.getText(-1), GameState.getText(-2), new AlertDialog.Builder(owner.context));
    }
}

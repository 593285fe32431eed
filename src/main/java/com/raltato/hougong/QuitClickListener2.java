/*
 * Asks for confirmation before leaving the round, using ActionHost's confirm dialog with button
 * labels from GameState.getText(-1) and getText(-2).
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class QuitClickListener2 implements View.OnClickListener {
    final ActionHost battle;

    QuitClickListener2(ActionHost battle) {
        this.battle = battle;
    }

    @Override
    public void onClick(View v) {
        battle.showConfirmDialog("你确认退出做爱吗？", GameState.getText(-1),
                GameState.getText(-2), new AlertDialog.Builder(battle.context));
    }
}

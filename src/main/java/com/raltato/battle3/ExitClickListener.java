/*
 * Opens the exit confirmation popup when the exit button is tapped; its confirm and cancel labels
 * come from GameState text entries -1 and -2.
 */
package com.raltato.battle3;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ExitClickListener implements View.OnClickListener {
    final MainScreen battle;

    ExitClickListener(MainScreen battle) {
        this.battle = battle;
    }

    @Override
    public void onClick(View view) {
        battle.showConfirmPopup("你确认退出做爱吗？", GameState.getText(-1),
                GameState.getText(-2), new AlertDialog.Builder(battle.context));
    }
}

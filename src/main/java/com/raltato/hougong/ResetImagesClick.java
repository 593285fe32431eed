/*
 * Opens GirlsPanel.showConfirm with a reset warning. The image copying waits for that popup's OK
 * button, handled by ResetImagesConfirmClick.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ResetImagesClick implements View.OnClickListener {
    final GirlsPanel panel;

    ResetImagesClick(GirlsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.showConfirm("你确定重置全部妃子图片？\n会还原游戏自带的妃子图片。", GameState.getText(-1), GameState.getText(-2), new AlertDialog.Builder(panel.context));
    }
}

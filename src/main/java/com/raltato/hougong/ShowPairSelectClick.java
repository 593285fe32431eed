/*
 * Gates the two-person bed on Zhenggong.checkOk. Without a license, a message with one 确定 button
 * is shown; otherwise the pair selection view replaces the gallery.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ShowPairSelectClick implements View.OnClickListener {
    final Zhenggong zhenggong;

    ShowPairSelectClick(Zhenggong zhenggong) {
        this.zhenggong = zhenggong;
    }

    @Override
    public void onClick(View v) {
        if (!zhenggong.checkOk()) {
            GameState.showMessage("正版用户才能就寝。请购买正版序列号。", "确定",
                    new AlertDialog.Builder(zhenggong.context), zhenggong.context);
        } else {
            zhenggong.showPairSelect();
        }
    }
}

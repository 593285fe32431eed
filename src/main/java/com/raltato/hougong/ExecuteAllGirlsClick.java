/*
 * Guards the batch action on the Zhenggong screen with two checks in order. It reads sword_skill
 * of fuqi row 10, then checks the licence through checkOk. Only when both pass does it open a
 * confirmation popup labelled with GameState.getText(-1) and getText(-2).
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ExecuteAllGirlsClick implements View.OnClickListener {
    final Zhenggong zhenggong;

    ExecuteAllGirlsClick(Zhenggong zhenggong) {
        this.zhenggong = zhenggong;
    }

    @Override
    public void onClick(View v) {
        int bookOfRecipes = zhenggong.dbHelper
                .queryInt("select sword_skill from fuqi where id=10");
        // This check runs first, so a stored 111 blocks the action with a message before the
        // licence is looked at.
        if (bookOfRecipes == 111) {
            GameState.showMessage("你已经修炼葵花宝典，无法就寝\n找西门庆要黑玉断续膏可恢复性功能",
                    "确定", new AlertDialog.Builder(zhenggong.context),
                    zhenggong.context);
        } else if (!zhenggong.checkOk()) {
            GameState.showMessage("正版用户才能就寝。请购买正版序列号。",
                    "确定", new AlertDialog.Builder(zhenggong.context),
                    zhenggong.context);
        } else {
            zhenggong.showConfirmPopup("你确定和全部妃子一键就寝？\n会扣除10%寿命，妃子随机怀孕。\n会耗费30时间点。",
                    GameState.getText(-1), GameState.getText(-2),
                    new AlertDialog.Builder(zhenggong.context));
        }
    }

}

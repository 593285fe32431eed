/*
 * Runs three database reads before the GirlsPanel batch action may proceed: sword_skill of fuqi
 * row 10, status of gongzhu row 173, and sword_skill of fuqi row 11. When those pass and
 * isLicensed holds, showRefreshConfirm opens the popup whose OK button reaches processGirls
 * through GirlsRefreshClick. Every other outcome ends in a message dialog and changes nothing.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ExecuteBatchClick implements View.OnClickListener {
    final GirlsPanel panel;

    ExecuteBatchClick(GirlsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        int bookOfRecipes = panel.helper.queryInt("select sword_skill from fuqi where id=10");
        // Checked before the other two reads, so a value of 111 overrides whatever they would
        // return.
        if (bookOfRecipes == 111) {
            GameState.showMessage("你已经修炼葵花宝典，无法就寝\n找西门庆要黑玉断续膏可恢复性功能", "确定",
                    new AlertDialog.Builder(panel.context), panel.context);
        } else {
            int Kangping = panel.helper.queryInt("select status from gongzhu where id=173");
            int wahaha = panel.helper.queryInt("select sword_skill from fuqi where id=11");
            // Either condition is enough. For example, status 1 with sword_skill 666 still passes,
            // while status 1 with any other sword_skill shows the refusal message.
            if (Kangping == 0 || wahaha == 666) {
                if (!panel.isLicensed())
                    GameState.showMessage("正版用户才能就寝。请购买正版序列号。", "确定",
                            new AlertDialog.Builder(panel.context), panel.context);
                else
                    panel.showRefreshConfirm(
                            "你确定和全部妃子一键就寝？\n会扣除10%寿命，妃子随机怀孕。\n会耗费30时间点。",
                            GameState.getText(-1), GameState.getText(-2),
                            new AlertDialog.Builder(panel.context));
            } else {
                GameState.showMessage("由于房事过度，你已经不举。\n无法就寝，需要找不列颠的华佗治疗。",
                        "确定", new AlertDialog.Builder(panel.context), panel.context);
            }
        }
    }
}

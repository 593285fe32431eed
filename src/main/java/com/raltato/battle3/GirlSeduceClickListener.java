/*
 * On click, reads a person's status from the database: when it equals 2, a message dialog is shown
 * and the panel stays as it is; any other value opens the girl screen through showGirl.
 */
package com.raltato.battle3;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class GirlSeduceClickListener implements View.OnClickListener {

    final GirlPanel girlPanel;

    GirlSeduceClickListener(GirlPanel girlpanel) {
        this.girlPanel = girlpanel;
    }

    @Override
    public void onClick(View v) {
        if (girlPanel.db.queryInt("select status from person where id=169") == 2) {
            GameState.showMessage("你要先招聘到杨过，才能色诱小龙女。", "确定",
                    new AlertDialog.Builder(girlPanel.context), girlPanel.context);
        } else {
            girlPanel.showGirl();
        }
    }

}

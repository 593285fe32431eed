/*
 * Handler for the train button. Unregistered users get only a message, while registered ones go on
 * to GirlView.tameGirl, which runs its own further checks.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.view.View;

import common.GameState;

class TrainClickListener implements View.OnClickListener {
    final GirlView girlView;

    TrainClickListener(GirlView girlView) {
        this.girlView = girlView;
    }

    public void onClick(View v) {
        // This uses the same isRegistered test as marry and proposeMarriage, applied here before
        // tameGirl is reached.
        if (!girlView.isRegistered()) {
            Builder adBuilder = new AlertDialog.Builder(
                    girlView.context);
            String content = "正版用户才能就寝。请购买正版序列号。";
            String p = content;
            GameState.showMessage(p, "确定", adBuilder, girlView.context);
            return;

        }
        girlView.tameGirl();
    }
}

/*
 * On click, sets GameState.resetRequested and clears every child of the exam menu, leaving it
 * empty until something re-adds views.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

import common.GameState;

class BackClickListener implements View.OnClickListener {
    final ExamMenuView menuView;

    BackClickListener(ExamMenuView menuView) {
        this.menuView = menuView;
    }

    public void onClick(View v) {
        GameState.resetRequested = true;
        this.menuView.removeAllViews();
    }
}

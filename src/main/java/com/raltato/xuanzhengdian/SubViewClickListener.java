/*
 * Closes the exam screen: raises GameState.initViewsPending so ExamMenuView rebuilds its menu on
 * the next layout, and empties the sub view.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

import common.GameState;

class SubViewClickListener implements View.OnClickListener {
    final ExamSubView subView;

    SubViewClickListener(ExamSubView subView) {
        this.subView = subView;
    }

    public void onClick(View v) {
        GameState.initViewsPending = true;
        this.subView.removeAllViews();
    }
}

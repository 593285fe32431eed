/*
 * Routes a click to ExamMenuView.showRandomEvent, which picks and shows one of four petitions.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class ApproveClickListener implements View.OnClickListener {
    final ExamMenuView menuView;

    ApproveClickListener(ExamMenuView menuView) {
        this.menuView = menuView;
    }

    public void onClick(View v) {
        this.menuView.showRandomEvent();
    }
}

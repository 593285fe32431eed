/*
 * Forwards exam-button clicks to ExamMenuView.tryExam, which checks money and shengwang before
 * starting.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class ExamClickListener implements View.OnClickListener {
    final ExamMenuView menuView;

    ExamClickListener(ExamMenuView menuView) {
        this.menuView = menuView;
    }

    public void onClick(View v) {
        this.menuView.tryExam();
    }
}

/*
 * OK-button handler for the petition popup: dismisses the popup, then ExamMenuView.applyChoice
 * charges the cost and grants the reward for the current choice.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import android.widget.PopupWindow;

class PayClickListener implements View.OnClickListener {
    private final PopupWindow pw;
    final ExamMenuView menuView;

    PayClickListener(ExamMenuView menuView, PopupWindow popupWindow) {
        this.menuView = menuView;
        this.pw = popupWindow;
    }

    public void onClick(View v) {
        this.pw.dismiss();
        this.menuView.applyChoice();
    }
}

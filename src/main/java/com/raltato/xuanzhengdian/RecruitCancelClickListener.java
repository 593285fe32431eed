/*
 * Cancel-button handler for the recruit confirmation popup: it only dismisses the popup, so
 * selectedIndex stays set and nothing is written to the database.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import android.widget.PopupWindow;

class RecruitCancelClickListener implements View.OnClickListener {
    private final PopupWindow pw;
    final RecruitGallery gallery;

    RecruitCancelClickListener(RecruitGallery gallery, PopupWindow popupWindow) {
        this.gallery = gallery;
        this.pw = popupWindow;
    }

    public void onClick(View v) {
        this.pw.dismiss();
    }
}

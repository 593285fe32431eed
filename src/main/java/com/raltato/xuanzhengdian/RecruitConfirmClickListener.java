/*
 * OK-button handler for the recruit confirmation popup: dismisses it, then RecruitGallery.recruit
 * inserts the candidate at selectedIndex and regenerates the candidate list.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import android.widget.PopupWindow;

class RecruitConfirmClickListener implements View.OnClickListener {
    private final PopupWindow pw;
    final RecruitGallery gallery;

    RecruitConfirmClickListener(RecruitGallery gallery, PopupWindow popupWindow) {
        this.gallery = gallery;
        this.pw = popupWindow;
    }

    public void onClick(View v) {
        this.pw.dismiss();
        this.gallery.recruit();
    }
}

/*
 * Cancel handler for the recruit confirmation popup: it only dismisses the popup, leaving the
 * stored selection and the database unchanged.
 */
package com.raltato.battle3;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

final class RecruitCancelListener implements OnClickListener {
    final RecruitGallery gallery;

    private final PopupWindow popup;     

    RecruitCancelListener(RecruitGallery gallery,PopupWindow popup) {
        this.gallery = gallery;
        this.popup=popup;
    }

    public void onClick(View v) {
    	popup.dismiss();
    }
}

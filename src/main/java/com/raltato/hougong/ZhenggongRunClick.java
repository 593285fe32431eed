/*
 * Dismisses its popup and then runs Zhenggong.processGirls, so the popup is already closed when
 * that work begins.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class ZhenggongRunClick implements View.OnClickListener {
    final Zhenggong zhenggong;
    private final PopupWindow popup;

    ZhenggongRunClick(Zhenggong zhenggong, PopupWindow popup) {
        this.zhenggong = zhenggong;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        zhenggong.processGirls();
    }
}

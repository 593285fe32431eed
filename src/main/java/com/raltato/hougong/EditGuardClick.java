/*
 * Popup button handler that always dismisses its popup first. It then opens the gallery's name
 * dialog only when isPremium returns true, and otherwise shows a message that a purchased serial
 * is required.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class EditGuardClick implements View.OnClickListener {
    private final PopupWindow popup;
    final Gallery_view gallery;

    EditGuardClick(Gallery_view gallery, PopupWindow popup) {
        this.gallery = gallery;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        if (!gallery.isPremium())
            GameState.showMessage("要正版用户才能修改，\n请购买序列号！", "确定", new AlertDialog.Builder(gallery.context), gallery.context);
        else
            gallery.openNameDialog();
    }
}

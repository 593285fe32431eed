/*
 * Popup button handler that dismisses the popup, then opens the gallery's spinner dialog, whose
 * confirm button leads on to replaceEmpress.
 */
package com.raltato.ui4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

class ReplaceClickListener implements View.OnClickListener {
private final PopupWindow popup;
final WifeGallery owner;

ReplaceClickListener(WifeGallery owner, PopupWindow popup) {
this.owner = owner;
this.popup = popup;
}

public void onClick(View view) {
this.popup.dismiss();
this.owner.showConfirm("选择替换的儿子：", "确定", "取消", new AlertDialog.Builder(this.owner.context));
}
}

/*
 * Opens the gallery's three-button popup on any item tap, with the same labels and explanatory
 * text for every position.
 */
package com.raltato.ui4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class WifeItemClickListener implements AdapterView.OnItemClickListener {
final WifeGallery owner;

WifeItemClickListener(WifeGallery owner) {
this.owner = owner;
}

public void onItemClick(AdapterView parent, View view,
int position, long id) {
AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context);
this.owner.showDetailPopup(null, "替换太子", "赏赐", "取消", builder, 2,
"太子跟随皇帝出战，在武将屋可以替换装备和升级。\n注意太子忠诚小于100会游戏结束。");
}
}

/*
 * Click handler that dismisses the PopupWindow it was built with, and does nothing else when
 * clicked.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

/*
 * 关闭弹出窗口
 */
class PopupDismissListener2 implements View.OnClickListener {

  final BattleView3 host;

  private final PopupWindow popup;

  PopupDismissListener2(BattleView3 table, PopupWindow popupWindow) {
    this.host = table;
    popup = popupWindow;
  }

  @Override
  public void onClick(View view) {
    popup.dismiss();
  }
}

/*
 * Click handler that dismisses its PopupWindow and then calls showDialogView2 on the hall view;
 * the popup field is declared at the end of the class.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import android.widget.PopupWindow;

class RaltatoViewFinishPopupListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewFinishPopupListener(raltato_view hallView, PopupWindow popupWindow)
  {
    this.hallView = hallView;
    this.popupWindow = popupWindow;
  }
  
  @Override
  public void onClick(View view)
  {
    this.popupWindow.dismiss();
    this.hallView.showDialogView2();
  }
  
  private final PopupWindow popupWindow;
}

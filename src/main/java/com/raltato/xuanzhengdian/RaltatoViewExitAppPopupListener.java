/*
 * Click handler that dismisses its PopupWindow and then kills the app's own process with
 * Process.killProcess on myPid, ending the whole application at once.
 */
package com.raltato.xuanzhengdian;

import android.os.Process;
import android.view.View;
import android.widget.PopupWindow;

class RaltatoViewExitAppPopupListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  private final PopupWindow popupWindow;
  
  RaltatoViewExitAppPopupListener(raltato_view hallView, PopupWindow popupWindow)
  {
    this.hallView = hallView;
    this.popupWindow = popupWindow;
  }
  
  @Override
  public void onClick(View view)
  {
    this.popupWindow.dismiss();
    Process.killProcess(Process.myPid());
  }
}

/*
 * Click handler that asks the hall view for a three-choice dialog (女牢, 男牢, 取消) built from a new
 * AlertDialog.Builder on its context, passing the value 2 and a description message.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.view.View;

class RaltatoViewPrisonDialogListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewPrisonDialogListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.hallView.showTripleChoice(null, "女牢", "男牢", "取消", new AlertDialog.Builder(this.hallView.context), 2, "女牢关押被俘的刺客，\n男牢关押被俘的入侵名将。");
  }
}

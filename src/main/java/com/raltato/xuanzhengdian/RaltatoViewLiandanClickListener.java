/*
 * Click handler that forwards each click to showLiandanView on the hall view; the clicked view is
 * ignored.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class RaltatoViewLiandanClickListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewLiandanClickListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.hallView.showLiandanView();
  }
}

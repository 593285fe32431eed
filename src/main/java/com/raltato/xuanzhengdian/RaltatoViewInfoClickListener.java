/*
 * Click handler that forwards each click to the hall view's showEView method, ignoring which view
 * was clicked.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class RaltatoViewInfoClickListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewInfoClickListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.hallView.showEView();
  }
}

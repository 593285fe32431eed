/*
 * Click handler that forwards each click to the hall view's showSView method; the clicked view is
 * ignored.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class RaltatoViewStatusClickListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewStatusClickListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.hallView.showSView();
  }
}

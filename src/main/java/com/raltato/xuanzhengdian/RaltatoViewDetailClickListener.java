/*
 * Click handler that forwards every click to the hall view's showSomething method, whichever view
 * was clicked.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class RaltatoViewDetailClickListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewDetailClickListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.hallView.showSomething();
  }
}

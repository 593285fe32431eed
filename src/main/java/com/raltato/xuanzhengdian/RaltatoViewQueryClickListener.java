/*
 * Click handler that forwards each click to the hall view's showQView method; the clicked view is
 * ignored.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class RaltatoViewQueryClickListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewQueryClickListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.hallView.showQView();
  }
}

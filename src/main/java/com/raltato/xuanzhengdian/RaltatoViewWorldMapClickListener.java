/*
 * Click handler that forwards each click to the hall view's enterWorldMap method; the clicked view
 * is ignored.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class RaltatoViewWorldMapClickListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewWorldMapClickListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.hallView.enterWorldMap();
  }
}

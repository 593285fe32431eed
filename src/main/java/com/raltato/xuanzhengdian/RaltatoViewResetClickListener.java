/*
 * Click handler that sets the shared GameState.resetRequested flag and then removes all children
 * of the hall view; the reset itself is acted on wherever that flag is read.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import common.GameState;

class RaltatoViewResetClickListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewResetClickListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    GameState.resetRequested = true;
    this.hallView.removeAllViews();
  }
}

/*
 * Click handler that broadcasts an Intent with action "Back_menu2" through the hall view's
 * context, so any receiver registered for that action reacts.
 */
package com.raltato.xuanzhengdian;

import android.content.Intent;
import android.view.View;

class RaltatoViewBackMenuListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewBackMenuListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setAction("Back_menu2");
    this.hallView.context.sendBroadcast(intent);
  }
}

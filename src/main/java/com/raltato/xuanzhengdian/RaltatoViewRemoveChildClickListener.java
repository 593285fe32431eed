/*
 * Click handler that clears hall view content according to the hall's state. In state 2 it removes
 * the dialog bubble, plays sound 2 and advances to the next turn. In states 3 and 4 it removes
 * only the bubble and plays sound 1. In any other state it removes all children and plays sound 1.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import common.GameState;

class RaltatoViewRemoveChildClickListener
  implements View.OnClickListener
{
  final raltato_view hallView;
  
  RaltatoViewRemoveChildClickListener(raltato_view hallView)
  {
    this.hallView = hallView;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.hallView.state == 2)
    {
      this.hallView.removeView(this.hallView.dialogBubbleView);
      GameState.playSound(2, this.hallView.context);
      this.hallView.nextTurn();
    }
    else if ((this.hallView.state == 3) || (this.hallView.state == 4))
    {
      this.hallView.removeView(this.hallView.dialogBubbleView);
      GameState.playSound(1, this.hallView.context);
    }
    else
    {
      this.hallView.removeAllViews();
      if ((this.hallView.state == 0) || (this.hallView.state == 1)) {}
      GameState.playSound(1, this.hallView.context);
    }
  }
}

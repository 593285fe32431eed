/*
 * Click handler that sets GameState.initViewsPending and then removes all children of the summary
 * view; the flag is acted on wherever it is read.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import common.GameState;

class SummaryCloseClickListener
  implements View.OnClickListener
{
  final SummaryView summaryView;
  
  SummaryCloseClickListener(SummaryView summaryView)
  {
    this.summaryView = summaryView;
  }
  
  @Override
  public void onClick(View view)
  {
    GameState.initViewsPending = true;
    this.summaryView.removeAllViews();
  }
}

/*
 * Click handler that sets GameState.summaryNeedsRefresh and clears the province panel;
 * SummaryView.onLayout sees that flag and rebuilds its statistics.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import common.GameState;

class SummaryReloadClickListener
  implements View.OnClickListener
{
  final ProvinceView cityPanel;
  
  SummaryReloadClickListener(ProvinceView cityPanel)
  {
    this.cityPanel = cityPanel;
  }
  
  @Override
  public void onClick(View view)
  {
    GameState.summaryNeedsRefresh = true;
    this.cityPanel.removeAllViews();
  }
}

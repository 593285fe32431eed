package com.raltato.xuanzhengdian;

import android.view.View;
import common.GameState;

class SummaryReloadClickListener
  implements View.OnClickListener
{
  final CityPanelView cityPanel;
  
  SummaryReloadClickListener(CityPanelView cityPanel)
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

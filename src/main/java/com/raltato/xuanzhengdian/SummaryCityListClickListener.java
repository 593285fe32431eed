/*
 * Click handler that switches the summary view to its city panel by calling showCityPanel on the
 * SummaryView it holds.
 */
package com.raltato.xuanzhengdian;

import android.view.View;

class SummaryCityListClickListener
  implements View.OnClickListener
{
  final SummaryView summaryView;
  
  SummaryCityListClickListener(SummaryView summaryView)
  {
    this.summaryView = summaryView;
  }
  
  @Override
  public void onClick(View view)
  {
    this.summaryView.showCityPanel();
  }
}

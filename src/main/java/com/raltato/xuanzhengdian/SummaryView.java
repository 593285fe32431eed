/*
 * Builds a text summary of the realm from database queries and lays it out with a close button and
 * a city-list button. updateStats creates the child views on its first call, then runs aggregate
 * queries over provinces, officers, construction, special buildings and loans. It formats the
 * figures into one string and replaces all children with that text and the two buttons. onLayout
 * reruns updateStats whenever GameState.summaryNeedsRefresh is set, then places each child by its
 * id. showCityPanel swaps the contents for a ProvinceView, and SummaryReloadClickListener sets the
 * refresh flag to come back.
 */
package com.raltato.xuanzhengdian;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.battle2.MapView2;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class SummaryView extends ViewGroup
{
  TextView summaryText;
  SQLiteDatabase database;
  /**
   * Used only for the loan query in updateStats, where it is opened and closed within the same
   * call.
   */
  Cursor cursor;
  MapView2 mapView;
  Button cityListButton;
  Button closeButton;
  Context context;
  GameDatabase gameDb = new GameDatabase();
  /**
   * Created by the first updateStats call with id -3, so onLayout stretches it over the whole
   * view.
   */
  ProvinceView cityPanel;
  
  public SummaryView(Context context)
  {
    super(context);
    this.context = context;
  }
  
  /**
   * Replaces every child with the province panel and loads its data; cityPanel stays null until
   * updateStats has run once, so that call must come first.
   */
  void showCityPanel()
  {
    removeAllViews();
    addView(this.cityPanel);
    this.cityPanel.loadProvinces();
  }
  
  public void updateStats()
  {
    // cityListButton serves as the marker that setup is done: the child views and their listeners
    // are built once, on the first call.
    if (this.cityListButton == null)
    {
      this.cityPanel = new ProvinceView(this.context);
      // Ids drive placement in onLayout: -3 and -1 fill the view, 0 is the text inset by a tenth,
      // and 1 sits at the bottom left.
      this.cityPanel.setId(-3);
      this.mapView = new MapView2(this.context);
      this.mapView.setId(-1);
      this.summaryText = new TextView(this.context);
      this.summaryText.setId(0);
      this.summaryText.setTextColor(Color.WHITE);
      this.summaryText.setTextSize(GameState.scaledTextSize(20));
      
      this.cityListButton = new Button(this.context);
      this.cityListButton.setId(1);
      this.cityListButton.setBackgroundResource(R.drawable.button_1);
      this.cityListButton.setText("城市列表");
      this.cityListButton.setTextColor(Color.WHITE);
      this.cityListButton.setTextSize(GameState.scaledTextSize(18));
      
      this.closeButton = new IconButton(this.context, 22);
      this.closeButton.setOnClickListener(new SummaryCloseClickListener(this));
      
      this.cityListButton.setOnClickListener(new SummaryCityListClickListener(this));
    }
    // Population figures are kept in units of ten thousand
    long elderly = this.gameDb.queryLong("select sum(laoren) from province where status=1") / 10000L;
    long youngMen = this.gameDb.queryLong("select sum(nanren) from province where status=1") / 10000L;
    long youngWomen = this.gameDb.queryLong("select sum(nvren) from province where status=1") / 10000L;
    long girls = this.gameDb.queryLong("select sum(girl) from province where status=1") / 10000L;
    long boys = this.gameDb.queryLong("select sum(boy) from province where status=1") / 10000L;
    long buildCostJs456 = 0L;
    long menOutput = 0L;
    long womenOutput = 0L;
    // Only officers with status 0 or 2 count; their wisdom total feeds both the output formula and
    // the average shown later.
    int officerCount = this.gameDb.queryInt("select count(*) from person a,officer b where a.id=b.person_id and b.status in(0,2)");
    int wisdomSum = this.gameDb.queryInt("select sum(a.wisdom)  from person a,officer b where a.id=b.person_id and b.status in(0,2)");
    long jsLow = 0L;long jsHigh = 0L;long js4Cost = 0L;long js5Cost = 0L;long js6Cost = 0L;long js3Cost = 0L;
    
    jsLow = this.gameDb.queryInt("select sum(js1+js2+js3) from province a,jianshe b where a.en_name=b.en_name and a.status=1");
    jsHigh = this.gameDb.queryInt("select sum(js4+js5+js6) from province a,jianshe b where a.en_name=b.en_name and a.status=1");
    // Output scales with young population, summed construction levels and total wisdom, divided by
    // 15; e.g. 30 (in 万) men, jsHigh 12 and wisdom 500 give 30*12*500/15 = 6000.
    menOutput = youngMen * jsHigh * wisdomSum / 15L;
    womenOutput = youngWomen * jsLow * wisdomSum / 15L;
    
    long army = this.gameDb.queryLong("SELECT army FROM game");
    

    // Each jianshe row with js4_s above 0 adds a fixed 200000000 to this turn's cost; js5 and js6
    // work the same way.
    js4Cost = this.gameDb.queryInt("select count(*) from jianshe where js4_s>0") * 200000000L;
    js5Cost = this.gameDb.queryInt("select count(*) from jianshe where js5_s>0") * 200000000L;
    js6Cost = this.gameDb.queryInt("select count(*) from jianshe where js6_s>0") * 200000000L;
    

    // From here on, jsLow and jsHigh hold the js1 and js2 cost totals rather than the construction
    // level sums used above.
    jsLow = this.gameDb.queryInt("select count(*) from jianshe where js1_s>0") * 200000000L;
    jsHigh = this.gameDb.queryInt("select count(*) from jianshe where js2_s>0") * 200000000L;
    js3Cost = this.gameDb.queryInt("select count(*) from jianshe where js3_s>0") * 200000000L;
    

    buildCostJs456 = js4Cost + js5Cost + js6Cost;
    long buildCostJs123 = jsLow + jsHigh + js3Cost;
    
    long loanRepayment = 0L;
    // The raw handle is needed for the cursor query below and is closed right after that loop.
    this.database = this.gameDb.openDatabase();
    
    // Special building status 1 adds a fixed bonus (buildings 1 and 4 each raise men's or women's
    // output by 2000000000); status 2 instead adds 2000000000 to the build cost.
    int special1 = this.gameDb.queryInt("select status from teshujianzhu where id=1");
    if (special1 == 1)
    {
      menOutput += 2000000000L;
    }
    int special2 = this.gameDb.queryInt("select status from teshujianzhu where id=2");
    if (special2 == 1)
    {
      long halfArmy = army / 2L;
    }
    int special3 = this.gameDb.queryInt("select status from teshujianzhu where id=3");
    int special4 = this.gameDb.queryInt("select status from teshujianzhu where id=4");
    if (special4 == 1)
    {
      womenOutput += 2000000000L;
    }
    if (special1 == 2) {
      buildCostJs456 += 2000000000L;
    }
    if (special2 == 2) {
      buildCostJs456 += 2000000000L;
    }
    if (special3 == 2) {
      buildCostJs456 += 2000000000L;
    }
    if (special4 == 2) {
      buildCostJs456 += 2000000000L;
    }
    if (this.gameDb.queryInt("select skill1 from emperor") == 1)
    {
      long boostedMenOutput = menOutput * 4L;
      long boostedWomenOutput = 4L * womenOutput;
    }
    // Loans due this turn are repaid at 120%
    this.cursor = this.database.rawQuery("SELECT id,daikuan,huihe From keji Where huihe>0", null);
    // moveToFirst returns false on an empty result, so with no loans loanRepayment stays 0.
    if (this.cursor.moveToFirst()) {
      do
      {
        // Multiplying by 6 before dividing by 5 keeps integer math exact for 120%: a loan of
        // 500000000 gives 600000000. Only rows with huihe equal to 1 add to this turn's repayment.
        long installment = this.cursor.getLong(1) * 6L / 5L;
        if (this.cursor.getInt(2) == 1) {
          loanRepayment += installment;
        }
      } while (this.cursor.moveToNext());
    }
    this.cursor.close();
    this.database.close();
    long money = this.gameDb.queryLong("select money from game");
    long grain = this.gameDb.queryLong("select liang from game");
    this.gameDb.queryInt("select shouming from emperor");
    
    this.gameDb.queryInt("select sum(laoren+nvren+nanren+girl+boy) from province where status=1");
    // Pension and education amounts are plain multiples of the 万 counts: 10 for the elderly and
    // for boys, 5 for girls, so the results are still in 万.
    String elderlyText = "" + "老人：" + elderly + "万 ， 养老金：" + elderly * 10L + "万";
    String boysText = elderlyText + "\n男孩：" + boys + "万 ， 教育金：" + boys * 10L + "万";
    String girlsText = boysText + "\n女孩：" + girls + "万 ， 教育金：" + girls * 5L + "万";
    String menText = girlsText + "\n男青年：" + youngMen + "万 ";
    String womenText = menText + " 女青年：" + youngWomen + "万 ";
    
    // Dividing the total in 万 by 10000 gives 亿; e.g. 25000 万 people shows as 2, with the remainder
    // truncated.
    String summary = womenText + " \n全部人口消耗粮食：" + (elderly + youngWomen + boys + girls + youngMen) / 10000L + "亿 ";
    String wisdomText = "";
    // The ternary avoids dividing by zero when there are no officers; the average uses integer
    // division.
    wisdomText = wisdomText + "\n宰相,尚书,侍郎,太守的平均智力：" + (officerCount > 0 ? wisdomSum / officerCount : 0);
    summary = summary + wisdomText;
    // Money and grain are stored in raw units and shown in 亿 by dividing by 100000000, which drops
    // any remainder.
    String treasuryText = summary + "\n国库银两：" + money / 100000000L + "亿 国库粮食：" + grain / 100000000L + "亿";
    String buildText = "\n本回合建设费用：" + (buildCostJs456 + buildCostJs123) / 100000000L + "亿";
    String loanText = "\n本回合偿还贷款：" + loanRepayment / 100000000L + "亿";
    summary = treasuryText + buildText + loanText;
    this.summaryText.setText(summary);
    
    // Clearing first keeps children from piling up when updateStats runs again, e.g. after a
    // refresh request.
    removeAllViews();
    addView(this.summaryText);
    addView(this.closeButton);
    addView(this.cityListButton);
  }
  
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    // The flag is cleared before updateStats runs, so each request rebuilds the stats once; the
    // addView calls inside it request another layout pass.
    if (GameState.summaryNeedsRefresh)
    {
      GameState.summaryNeedsRefresh = false;
      updateStats();
    }
    int childCount = getChildCount();
    for (int index = 0; index < childCount; index++)
    {
      View child = getChildAt(index);
      switch (child.getId())
      {
      // Ids -1 and -3 (the map and the province panel) fill the whole view.
      case -1: 
      case -3: 
        child.setVisibility(View.VISIBLE);
        child.measure(right - left, bottom - top);
        child.layout(0, 0, right, bottom);
        break;
      case 0: 
        child.setVisibility(View.VISIBLE);
        child.measure(right - left, bottom - top);
        // The text is offset by a tenth of the right and bottom edges and sized by its own
        // measured extent.
        child.layout(right / 10, bottom / 10, right / 10 + child.getMeasuredWidth(), bottom / 10 + child.getMeasuredHeight());
        break;
      case 1: 
        child.setVisibility(View.VISIBLE);
        child.measure(right - left, bottom - top);
        // Id 1 is anchored at the bottom-left corner at its measured size.
        child.layout(0, bottom - child.getMeasuredHeight(), child.getMeasuredWidth(), bottom);
        break;
      case 2: 
        child.setVisibility(View.VISIBLE);
        child.measure(right - left, bottom - top);
        // Id 2 sits on the bottom edge, 10 pixels to the right of the city-list button's current
        // right edge.
        child.layout(this.cityListButton.getRight() + 10, bottom - child.getMeasuredHeight(), this.cityListButton.getRight() + 10 + child.getMeasuredWidth(), bottom);
        break;
      case 1000: 
        child.setVisibility(View.VISIBLE);
        child.measure(right - left, bottom - top);
        // Id 1000 is anchored to the bottom-right corner; children with any id not listed here are
        // not positioned.
        child.layout(right - child.getMeasuredWidth(), bottom - child.getMeasuredHeight(), right, bottom);
      }
    }
  }
}

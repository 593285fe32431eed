/*
 * Confirm handler for the rank-grant popup: it dismisses the popup first, then passes the juewei
 * and gongxin captured when the row was built to RankListView.tryUpgradeRank.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class RankUpgradeListener implements View.OnClickListener {
	  RankUpgradeListener(RankListView p,PopupWindow d,int jw,int gx){
		  juewei=jw;
		  gongxin=gx;
		 
		  listView = p;
		  dialog = d;
	  }
	  final RankListView listView;
	  private final PopupWindow dialog;
	  private final int juewei,gongxin;

	  public void onClick(View view) {
		 dialog.dismiss();
		 listView.tryUpgradeRank(juewei,gongxin);
		 
	}

}

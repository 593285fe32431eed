/*
 * Cancel handler for the rank-grant popup; it only dismisses the popup and leaves both the
 * database and the list untouched.
 */
package com.raltato.dice;

import android.view.View;
import android.widget.PopupWindow;

class RankUpgradeCancelListener implements View.OnClickListener {

	  RankUpgradeCancelListener(RankListView p,PopupWindow d){
		  listView = p;
		  dialog = d;
	  }
	  final RankListView listView;
	  private final PopupWindow dialog;

	  public void onClick(View view) {
		  // 关闭对话框
		  dialog.dismiss();
		  return;
	}

}

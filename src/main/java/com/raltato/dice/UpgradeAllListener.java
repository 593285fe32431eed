/*
 * Opens TrainingPanel's confirm dialog asking whether to upgrade all daughters to the rare type.
 * The prompt says a special book must be bought first.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.view.View;

  class UpgradeAllListener implements View.OnClickListener {
	final TrainingPanel owner;
	UpgradeAllListener(TrainingPanel o){
	  owner=o;
	}
   @Override
	public void onClick(View v) {
		owner.showConfirmDialog("你要全部升级成极品女儿吗？\n需要先购买超级极品女儿书。","确定", "取消",new AlertDialog.Builder(owner.context));		
	}
}

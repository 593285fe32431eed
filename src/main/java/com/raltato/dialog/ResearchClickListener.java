/*
 * Reacts to a tap on one research cell by showing a one-button message chosen from that entry's
 * status in the owning grid.
 */
package com.raltato.dialog;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ResearchClickListener implements View.OnClickListener{

	final ResearchAdapter adapter;
	private final int position;
	ResearchClickListener(ResearchAdapter adapter, int position){
		this.adapter=adapter;
		this.position = position;
	}

	@Override
  public void onClick(View v) {
		// Status 2 means in progress and 100 means obtained. Any other value, including the
		// array's default 0, shows the hint about how the item is found.
		if (adapter.grid.statuses[this.position]==2 ){
			GameState.showMessage("正在研究中。", "确定", new AlertDialog.Builder(adapter.grid.context), adapter.grid.context);
		}else if( adapter.grid.statuses[this.position]==100 ){
			GameState.showMessage("已获得。", "确定", new AlertDialog.Builder(adapter.grid.context), adapter.grid.context);
		}else{
			GameState.showMessage("隐藏剧情获得。\n在各太守府，百货店，炼丹房查看。", "确定", new AlertDialog.Builder(adapter.grid.context), adapter.grid.context);
		}
  }
	
}

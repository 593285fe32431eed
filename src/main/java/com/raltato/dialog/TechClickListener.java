/*
 * Reacts to a tap on one wonder cell according to its state in the owning WonderGrid. State 2
 * means being built and state 1 means built; either case shows a one-button message. Any other
 * state opens the build confirmation dialog.
 */
package com.raltato.dialog;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class TechClickListener implements View.OnClickListener{

	final TechAdapter adapter;
	private final int position;
	TechClickListener(TechAdapter adapter, int position){
		this.adapter=adapter;
		this.position = position;
	}

	@Override
  public void onClick(View v) {	
		if (adapter.info.wonderStates[this.position]==2 ){
			GameState.showMessage("正在建设中。", "确定", new AlertDialog.Builder(adapter.info.context), adapter.info.context);
		}else if( adapter.info.wonderStates[this.position]==1 ){
			GameState.showMessage("已建设。", "确定", new AlertDialog.Builder(adapter.info.context), adapter.info.context);
		}else{
			adapter.info.showWonderDialog("确定要建设"+adapter.info.wonderDescriptions[this.position]+"吗？\n"+"总工期为25回合，\n"+"每回合建设费用20亿银。\n" +
					"需要5万皇威。",
				 "确定",
				 "取消", 
				 new AlertDialog.Builder(adapter.info.context), this.position+1);
		}
  }
	
}

/*
 * Guards entry to the prison panel: only when sword_skill of fuqi row 2 equals 1 does the
 * underworld view switch to the prison; any other value shows a message and stops.
 */
package com.raltato.emperor;

import android.app.AlertDialog.Builder;
import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class PrisonEntryListener implements OnClickListener{
	private final UnderworldView view;
	PrisonEntryListener(UnderworldView v){ this.view = v; }
	@Override
	public void onClick(View v) {
		//判断是否加入地狱
		int addDiyu=view.database.queryInt("select sword_skill from fuqi where id=2");
		//没有加入,进入提示窗
		if(addDiyu!=1){
			GameState.showMessage("你要先加入地狱才能进入地牢！\n里面关押着地藏王菩萨。","确定",new Builder(view.context),view.context);
			return;
		}
		//点击地牢-->显示
		view.showPrison();
	
	}	
}

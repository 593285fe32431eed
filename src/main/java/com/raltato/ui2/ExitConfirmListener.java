/*
 * Click handler that asks the battle view to show a confirmation popup. It passes a question, two
 * texts looked up from GameState and a new AlertDialog builder on the view's context.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ExitConfirmListener implements View.OnClickListener {

	final BattleView menu;
	
	ExitConfirmListener(BattleView menu){
		this.menu = menu;
	}
	
	public void onClick(View view)  
	{ 	
		menu.showPopup("你确认退出做爱吗？", 
				GameState.getText(-1), GameState.getText(-2), new AlertDialog.Builder(menu.context));
	}
}

/*
 * Handles the attack button of GameScreen2's confirm popup. It dismisses the popup, then checks
 * three things in order: the treaty flag, province 14's status, and the army size. The first
 * failed check shows a message and returns, so the later queries never run. When all three pass,
 * it sets battleType to -1 and opens the troop settings panel.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class AttackClickListener implements android.view.View.OnClickListener {

	private final PopupWindow popup;
	final GameScreen2 owner;

	AttackClickListener(GameScreen2 owner, PopupWindow popupwindow) {
		this.owner = owner;
		popup=popupwindow;
	}

	public void onClick(View view) {
		popup.dismiss();
		
		//警报：是否结盟
		if(!owner.hasTreaty()){
			GameState.showMessage(GameState.getText(46), "确定", new AlertDialog.Builder(owner.context)
					, owner.context);			
			return;
		}

		
		//罗马战没结束
		int status=owner.database.queryInt("select status from province where id=14");				
		// A status of 2 on province 14 blocks the attack; any other value lets the checks go on.
		if(status==2){
			GameState.showMessage("要占领罗马，才能进攻！", "确定", new AlertDialog.Builder(owner.context), owner.context);
			return;
		}		
		
		
		//兵力必须达到800万才能进攻
		if(owner.database.queryInt("select army from game")<8000000){
			GameState.showMessage("出征的部队不能少于800万人！", "确定", new AlertDialog.Builder(owner.context), owner.context);
			return;
		}
				
		GameState.battleType=-1;
		owner.showAttackDialog();					
	}

}

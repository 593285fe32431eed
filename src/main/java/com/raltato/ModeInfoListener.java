/*
 * Click handler that shows a fixed help text describing the character types and difficulty
 * choices, with one confirm button. It goes through GameState.showMessage using a new dialog
 * builder bound to the owner's context.
 */
package com.raltato;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ModeInfoListener implements View.OnClickListener {
	
	final RoleSetupView owner;
	
	ModeInfoListener(RoleSetupView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		GameState.showMessage("勇猛型：全部人战斗攻防加10000点\n"+
							             "智慧型：购买物品半价，皇威减半 \n"+
							             "风流型：女方的兴奋减少20%\n"+
							             "稳重型：永久加体力4000\n"+
							             "容易：10万寿命,400亿钱粮,10万皇威\n"+
							             "休闲：50回合无刺客入侵,350亿银子,2万皇威"
							             
							             , 
							             "确定", new AlertDialog.Builder(owner.context), owner.context);
	}
}

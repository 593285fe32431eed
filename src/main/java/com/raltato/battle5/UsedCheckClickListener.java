/*
 * Starts the battle through the owning SettingsView only when its used flag is false. Otherwise it
 * shows a dialog saying it has already been used, with one confirm button.
 */
package com.raltato.battle5;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class UsedCheckClickListener implements OnClickListener {

	final SettingsView owner;
	
	UsedCheckClickListener(SettingsView owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) { 
		if(owner.used)
		{
			GameState.showMessage("已经使用过了！", "确定", new AlertDialog.Builder(owner.context), owner.context);
		}
		else
		{
			owner.startBattle();
		}
	}

}

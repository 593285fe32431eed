/*
 * Handles one officer row's button. At a captured loyalty of 150 or more it only shows a message.
 * Otherwise it stores the id as a string in GameState.selectedId and asks OfficerListView to
 * reward that officer.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class FavorClickListener implements View.OnClickListener {
	final FavorAdapter owner;
	private final int favor;private final int id; private final String title;
	FavorClickListener(FavorAdapter o,int m,int p,String title){
	  owner=o;
	  favor=m;
	  id=p;
	  this.title=title;
	}
	@Override
	public void onClick(View v) {
		if (favor >= 150) {
			GameState.showMessage("忠诚度已经最大了。", "确定", new AlertDialog.Builder(owner.owner.context),owner.owner.context);
			return;
		}
		GameState.selectedId = "" + id;
		owner.owner.rewardOfficer(title);		
	}
}

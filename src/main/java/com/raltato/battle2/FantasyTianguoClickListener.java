/*
 * Handles the ok button of FantasyMapView's Tianguo prompt. It dismisses the prompt, then runs
 * five checks in order: the treaty flag, province 35's status, gongzhu row 169, the danyao row 9
 * count, and the special buildings. The first failure shows a message and returns. When all five
 * pass, it sets battleType to -5 and opens the troop panel.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class FantasyTianguoClickListener implements android.view.View.OnClickListener {

	private final PopupWindow popup;
	final FantasyMapView owner;

	FantasyTianguoClickListener(FantasyMapView owner, PopupWindow popupwindow) {
		this.owner = owner;
		popup=popupwindow;
	}

	public void onClick(View view) {
		popup.dismiss();
		
		//先检查条件
		
		//警报：是否结盟
		if(!owner.hasTreaty()){
			GameState.showMessage(GameState.getText(46), "确定", new AlertDialog.Builder(owner.context)
					, owner.context);			
			return;
		}

		
		//1.占领梁山
		if(owner.database.queryInt("select status from province where id=35")==2){
			GameState.showMessage("需要先占领梁山才能进攻天国。", 
					"确定", new AlertDialog.Builder(owner.context), owner.context);
			return;
		}
		
		//2.与织女结婚
		if(owner.database.queryInt("select status from gongzhu where id=169")==0){
			GameState.showMessage("需要先娶到织女才能进攻天国。", 
					"确定", new AlertDialog.Builder(owner.context), owner.context);
			return;
		}	
		
		//3.需要人仙交合丹
		int shiqu=0;
		shiqu=owner.database.queryInt("select num from danyao where id=9");
		// Any num of 0 or below blocks the attack, so one item is enough; nothing here uses it up.
		if(shiqu<=0){
			GameState.showMessage("需要有人仙交合丹才能进攻天国。", 
					"确定", new AlertDialog.Builder(owner.context), owner.context);
			return;
		}
		
		//4.完成工部6个建设
		int count=0;
		// Counts teshujianzhu rows with id above 4 and status 100; 5 such rows block the attack,
		// and 6 or more pass.
		count=owner.database.queryInt("select count(*) from teshujianzhu where id>4 and status=100");
		if(count<6){
			GameState.showMessage("需要完成工部尚书6个建设才能进攻天国", 
					"确定", new AlertDialog.Builder(owner.context), owner.context);
			return;
		}
				
		GameState.battleType=-5;   //表示闯天国
		owner.showTroopPanel();						
	}

}

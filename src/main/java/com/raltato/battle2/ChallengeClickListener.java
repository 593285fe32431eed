/*
 * Opens the three-choice beast popup. Its text and its fight and recruit labels include
 * GameState.selectedCityName, and the third label comes from GameState.getText(-2).
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class ChallengeClickListener implements View.OnClickListener{
    final BossView boss;
    ChallengeClickListener(BossView boss){
    	this.boss=boss;
    }
    public void onClick(View view) {
    	boss.showThreeChoicePopup(GameState.selectedCityName+" - 神兽"+"\n击败神兽可以获得神兽材料。\n招聘神兽需要进贡10件鬼魂装备。",
    			"挑战"+GameState.selectedCityName,"招聘"+GameState.selectedCityName,GameState.getText(-2),new AlertDialog.Builder(boss.context));
    }
}

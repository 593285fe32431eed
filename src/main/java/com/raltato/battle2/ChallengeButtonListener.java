/*
 * Opens the owning SummonView's three-button popup about the selected city's beast, with buttons
 * to challenge, recruit or close.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ChallengeButtonListener implements OnClickListener {
	ChallengeButtonListener(SummonView owner) {
		this.owner = owner;
	}

	final SummonView owner; 
	
	public void onClick(View v) {
		// The text and labels are rebuilt on every click, so they always use the city selected at
		// click time.
		owner.showSummonDialog(
				GameState.selectedCityName+ " - 神兽"+"\n击败神兽可以获得神兽材料。\n招聘神兽需要进贡10件鬼魂装备。",
				"挑战" + GameState.selectedCityName, "招聘" + GameState.selectedCityName,
				GameState.getText(-2), new AlertDialog.Builder(owner.context));
	}
}

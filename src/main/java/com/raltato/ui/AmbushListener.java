package com.raltato.ui;

import android.view.View;

import common.GameDatabase;
import common.GameState;

// The random event's bubble is clicked: the assassin fights (cike), the restoration army
// besieges its city (battle5), the tsunami only closes
class AmbushListener implements View.OnClickListener {
	final MainView owner;

	AmbushListener(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void onClick(View view) {
		owner.removeView(owner.ambushView);
		if (owner.eventType == 0) {
			GameState.battleType = 0;
			owner.showCike();
		} else if (owner.eventType == 1) {
			GameDatabase data = new GameDatabase();
			// GameState.targetId is the province id stored as text by randomEvent's uprising
			// branch. battleType 0 is set before the setup menu opens.
			GameState.selectedCityName = data.queryText("select name from province where id=" + GameState.targetId);
			GameState.besiegerName = "复国军";
			GameState.battleType = 0;
			owner.showSetupA();
		}
	}
}

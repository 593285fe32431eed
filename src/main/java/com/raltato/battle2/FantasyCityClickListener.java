package com.raltato.battle2;

import android.view.View;

class FantasyCityClickListener implements android.view.View.OnClickListener {

	private final String countryName;
	private final int index;
	private final String countryKey;
	private final int buttonId;
	final FantasyMapView owner;

	FantasyCityClickListener(FantasyMapView gamescreen2, String s, int i, String s1, 
			int i1) {
		owner = gamescreen2;
		countryName=s;
		index=i;
		countryKey=s1;
		buttonId=i1;
	}

	public void onClick(View view) {
		owner.onCityClicked(countryName, index, countryName, countryKey, buttonId);
	}

}

/*
 * Holds one FantasyMapView city button's label, index, province key and id. On click it hands them
 * to onCityClicked, with the label given both as body and as label.
 */
package com.raltato.battle2;

import android.view.View;

class FantasyCityClickListener implements android.view.View.OnClickListener {

	private final String countryName;
	private final int index;
	private final String countryKey;
	private final int buttonId;
	final FantasyMapView owner;

	FantasyCityClickListener(FantasyMapView owner, String countryName, int index, String countryKey, 
			int buttonId) {
		this.owner = owner;
		this.countryName=countryName;
		this.index=index;
		this.countryKey=countryKey;
		this.buttonId=buttonId;
	}

	public void onClick(View view) {
		owner.onCityClicked(countryName, index, countryName, countryKey, buttonId);
	}

}

/*
 * One listener per map city. It keeps that city's name, code and index from construction and
 * passes them to MapView2.attackCity on each tap.
 */
package com.raltato.battle2;

import android.view.View;

class CityClickListener implements View.OnClickListener {

	final MapView2 map;
	private final String cityName;
	private final int armyNum;
	private final String cityCode;
	private final int index;

	CityClickListener(MapView2 map, String cityName, int middleClass,
			String cityCode, int index) {
		this.map = map;
		this.cityName = cityName;
		armyNum = middleClass;
		this.cityCode = cityCode;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// cityName fills both the name slot and the label slot of attackCity, and attackCity
		// stores the label as the selected city name.
		map.attackCity(cityName, armyNum, cityName, cityCode, index);
	}

}

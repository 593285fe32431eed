package com.raltato.battle2;

import android.view.View;

class CityClickListener implements View.OnClickListener {

	final MapView2 map;
	private final String cityName;
	private final int armyNum;
	private final String cityCode;
	private final int index;

	CityClickListener(MapView2 mapView2, String s1, int middleClass,
			String s2, int i2) {
		map = mapView2;
		cityName = s1;
		armyNum = middleClass;
		cityCode = s2;
		index = i2;
	}

	@Override
	public void onClick(View v) {
		map.attackCity(cityName, armyNum, cityName, cityCode, index);
	}

}

/*
 * Maps the chosen spinner position to an entry in layout.titleIds and stores it in
 * GameState.officerCategory before refreshing the officer list, so titleIds must follow the
 * spinner's item order.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

/** 官位下拉选择监听 */
class ItemSelectListener implements AdapterView.OnItemSelectedListener {
	final OfficerLayout layout;

	ItemSelectListener(OfficerLayout layout) {
		this.layout = layout;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		GameState.officerCategory = layout.titleIds.get(position);
		layout.officerList.refresh();
	}

	public void onNothingSelected(AdapterView<?> parent) {

	}
}

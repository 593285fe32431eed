/*
 * Copies the id and name at the chosen position from the layout's parallel lists and keeps the id
 * as text in selectedTitle. It then reloads the name from the person table into GameState and the
 * name input. GameState.selectedPersonId, set last, is the value the rename and appointment
 * listeners read.
 */
package com.raltato.xuanzhengdian;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

/** 儿子下拉选择监听 */
class PersonSelectListener implements AdapterView.OnItemSelectedListener {
	final OfficerLayout layout;

	PersonSelectListener(OfficerLayout layout) {
		this.layout = layout;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		layout.selectedId = layout.personIds.get(position);
		layout.selectedName = layout.personNames.get(position);
		layout.selectedTitle = layout.selectedId + "";
		GameState.selectedName = layout.helper
				.queryString(
						"select name from person where id="
								+ layout.selectedId);
		layout.nameInput.setText(GameState.selectedName);
		GameState.selectedPersonId = layout.selectedId;

	}

	public void onNothingSelected(AdapterView<?> parent) {

	}
}

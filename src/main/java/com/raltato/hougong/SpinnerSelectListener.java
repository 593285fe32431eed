/*
 * Copies the chosen spinner entry into the panel and into GameState, reading ids and labels at the
 * same position. Position 0 is the blank entry with id 0. Nothing happens when the selection is
 * cleared.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener{

	final ConcubinePanel outer;

	SpinnerSelectListener(ConcubinePanel concubinePanel) {
			this.outer = concubinePanel;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// 记录当前选中公主的ID。
		outer.selectedId = outer.ids.get(position);
		// 记录当前选中项的显示文字。
		outer.selectedName = outer.labels.get(position);
		
		outer.selectedIdText = String.valueOf(outer.selectedId);

		GameState.selectedName = outer.selectedName;
		GameState.selectedPersonId = outer.selectedId;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

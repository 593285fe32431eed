/*
 * When a gallery cell is tapped, stores that officer's id, name and list position in GameState and
 * opens the detail dialog with its description and four button labels.
 */
package com.raltato.army;

import android.view.View;
import android.widget.AdapterView;

class ItemMenuClickListener implements AdapterView.OnItemClickListener {
	final OfficerGallery panel;

	ItemMenuClickListener(OfficerGallery panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		common.GameState.selectedPersonId = panel.ids[position];
		common.GameState.selectedName = panel.names[position];
		panel.showDetailDialog(panel.descriptions[position], "替换装备", "提升等级",
				"修改姓名", "取消");
		common.GameState.selectedPosition = position;
	}

}

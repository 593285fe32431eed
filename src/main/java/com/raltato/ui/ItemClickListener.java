/*
 * Turns a tap on a gallery monster into a challenge prompt.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MonsterGallery owner;


	// constructor
	ItemClickListener(MonsterGallery popup) {
		this.owner=popup;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Stores a 1-based index, so the first monster becomes 1; fight uses it to scale rewards
		// and to set the opponent and level.
		owner.selectedIndex = position + 1;

		owner.showDialog("请选择一个对手。获胜得到相应奖励。\n每次挑战需要5点城市声望。\n随机获得属性丹药。", "挑战",
				"取消", new AlertDialog.Builder(owner.context));
	}
}

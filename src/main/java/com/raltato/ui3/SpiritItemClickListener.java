package com.raltato.ui3;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

/**
 * On a tap, copies that row's person id, level and name into GameState, where release, capture and
 * banish read them, and then opens the four-option dialog.
 */
class SpiritItemClickListener implements AdapterView.OnItemClickListener {
	final SpiritGallery gallery;
	SpiritItemClickListener(SpiritGallery g) {
		gallery = g;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int index, long id) {
		GameState.selectedPersonId = gallery.personIds[index];
		GameState.selectedLevel = gallery.levels[index];
		GameState.selectedName = gallery.names[index];
		gallery.showConfirm(GameState.selectedName+"\n释放得15000皇威。\n斩首获得鬼魂装备。\n招降需要10个极品女儿。", "释放", "斩首", "招降", "取消");
	}
}

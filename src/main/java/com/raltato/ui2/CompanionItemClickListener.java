/*
 * Handles a tap on a gallery item. It records the tapped row's id as the selected companion, then
 * opens the three-button command popup with that row's label and a note on the follower limit.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class CompanionItemClickListener implements AdapterView.OnItemClickListener {
	private final CompanionGallery gallery;

	CompanionItemClickListener(CompanionGallery companionGallery) {
		this.gallery = companionGallery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// selectedId has to be set before the popup, because toggleFollow, handleVisit and the
		// rename steps build their queries from it.
		GameState.selectedId = gallery.itemIds[position] + "";
		// 再设置latestId取最新的太监id
		GameState.taijianId = gallery.itemIds[position];
		String showText = gallery.labels[position] + "\n"
				+ "太监的武力，智力，体力会直接加成到皇帝。\n最多只有4个跟随太监。";
		// Only the first button's label depends on the status; either way it leads to
		// toggleFollow.
		if (gallery.statuses[position] == 1) {
			gallery.showThreeChoicePopup(showText, "命令跟随", "其它命令", "取消",
					new AlertDialog.Builder(gallery.context), "");
		} else {
			gallery.showThreeChoicePopup(showText, "取消跟随", "其它命令", "取消",
					new AlertDialog.Builder(gallery.context), "");
		}
	}
}

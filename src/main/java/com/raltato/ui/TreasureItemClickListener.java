/*
 * Row click handler: records the row's baowu id in GameState.chosenId as the inlay target, then
 * asks TreasureListView.inlayTreasure to check and confirm placing the selected gem on it.
 */
package com.raltato.ui;

import android.view.View;

import common.GameState;

class TreasureItemClickListener implements View.OnClickListener {
	final TreasureAdapter adapter;
	private final int id;
	private final String treasurename;

	TreasureItemClickListener(TreasureAdapter the, int id, String t) {
		adapter = the;
		this.id = id;
		treasurename = t;
	}

	public void onClick(View v) {
		GameState.chosenId = String.valueOf(id);
		adapter.view.inlayTreasure(treasurename);
	}
}

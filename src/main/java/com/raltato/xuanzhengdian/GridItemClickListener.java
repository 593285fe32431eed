/*
 * On a cell click, shows a message unless the grid reports registration. Otherwise it stores the
 * position and that cell's person id in GameState, sets showCurrentPending and rebuilds the grid's
 * adapter.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

/** 正版用户点击后记录所选位置和官员并刷新网格 */
class GridItemClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	private final int position;

	GridItemClickListener(ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (!adapter.grid.isRegistered())
			GameState.showMessage("正版用户才能操作。", "确定",
					new AlertDialog.Builder(adapter.grid.context), adapter.grid.context);
		else {
			GameState.currentView = position;
			GameState.selectedGridValue = adapter.grid.personIds[position];
			GameState.showCurrentPending = true;
			adapter.grid.refresh();
		}
	}
}

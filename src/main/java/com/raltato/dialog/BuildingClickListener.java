/*
 * Handles a tap on one building icon: a building still under construction gets a notice, and any
 * other opens the grid's confirm dialog with cost and tax wording.
 */
package com.raltato.dialog;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

/** 建筑物点击动作响应对象
 *  @see MessageDialog
 *  @see BuildingGrid
 */
class BuildingClickListener implements View.OnClickListener {
	final BuildingAdapter adapter;//适配器指针
	private final int position;//索引

	/**构造函数
	 * 
	 * @param a
	 *            表格适配器指针
	 * @param i
	 *            索引值
	 */
	BuildingClickListener(BuildingAdapter a, int position) {
		this.adapter = a;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Slots 6 to 11 hold remaining build turns, so position 2 checks slot 8; any positive
		// value means construction is running.
		if (this.adapter.grid.buildingStates[this.position + 6] > 0) {// 说明正在建设中
			GameState.showMessage("正在建设中。", "确定", new AlertDialog.Builder(this.adapter.grid.context),
					this.adapter.grid.context);
		} else {
			String msg = "总工期为10回合，每回合建设费用2亿银。\n每个"
					+ this.adapter.grid.buildingNames[this.position] + "增加粮食税收";
			// Positions 3 to 5 swap in the silver-tax wording, while 0 to 2 keep the grain-tax
			// wording.
			if (this.position > 2)
				msg = "总工期为10回合，每回合建设费用2亿银。\n每个"
						+ this.adapter.grid.buildingNames[this.position] + "增加银两税收";
			this.adapter.grid.showBuildDialog(
					"确定要建设" + this.adapter.grid.buildingNames[this.position] + "吗？\n"
							+ msg, "确定", "取消", new AlertDialog.Builder(
							this.adapter.grid.context), this.position);
		}
	}
}

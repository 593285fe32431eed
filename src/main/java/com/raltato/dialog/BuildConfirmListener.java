package com.raltato.dialog;

import android.view.View;
import android.widget.PopupWindow;

/** 建筑物建造确认动作响应对象
 *  @see MessageDialog
 *  @see BuildingGrid
 */
class BuildConfirmListener implements View.OnClickListener {
	final BuildingGrid grid;//所在表格对象
	private final PopupWindow popup;//所在对话框对象
	private final int index;//建筑物索引值

	/**构造函数
	 * @param g 所在表格对象
	 * @param p 所在对话框对象
	 * @param i 建筑物索引值
	 * */
	BuildConfirmListener(BuildingGrid g, PopupWindow p, int index) {
		this.grid = g;
		this.popup = p;
		this.index = index;
	}

	/** 动作响应回调函数.
	 * 
	 * @param v
	 *            上一级视图
	 */
	@Override
	public void onClick(View v) {
		this.popup.dismiss();
		// Grid positions are 0-based but build takes 1-based numbers: position 0 updates column
		// js1_s, position 5 updates js6_s.
		this.grid.build(this.index + 1);
	}
}

package com.raltato.dialog;

import android.view.View;
import android.widget.PopupWindow;

/** 关闭对话动作响应对象
 *  @see MessageDialog
 *  @see BuildingGrid
 */
class DialogDismissListener implements View.OnClickListener {
	final BuildingGrid grid;//所在表格对象
	private final PopupWindow popup;//所在对话框

	/** 构造函数
	 * 
	 * @param g
	 *            所在表格对象
	 * @param p
	 *            所在对话框
	 */
	DialogDismissListener(BuildingGrid g, PopupWindow p) {
		this.grid = g;
		this.popup = p;
	}

	/** 动作响应回调函数.
	 * 
	 * @param v
	 *            上一级视图
	 */
	@Override
	public void onClick(View v) {
		// Only dismisses the popup; no database change is made and the grid stays as it was.
		this.popup.dismiss();
	}
}

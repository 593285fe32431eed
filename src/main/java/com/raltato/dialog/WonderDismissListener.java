package com.raltato.dialog;

import android.view.View;
import android.widget.PopupWindow;

/** 关闭对话框动作响应对象
 * @see MessageDialog
 * @see GridView
 */
class WonderDismissListener implements View.OnClickListener {
	final WonderGrid grid;//上级指针
	private final PopupWindow popup;//对话框指针

	/** 构造函数
	 * @param g 上级指针
	 * @param p 对话框指针
	 */
	WonderDismissListener(WonderGrid g, PopupWindow p) {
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
		// Only closes the popup; no wonder is started and nothing is written.
		this.popup.dismiss();
	}
}

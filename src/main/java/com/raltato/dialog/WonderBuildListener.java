package com.raltato.dialog;

import android.view.View;
import android.widget.PopupWindow;

/** 奇迹动作响应对象
 * @see MessageDialog
 * @see GridView
 * @see WonderDismissListener
 */
class WonderBuildListener implements View.OnClickListener {
	final WonderGrid grid;//上级指针
	private final PopupWindow popup;//对话框指针
	private final int index;//索引值

	/**构造函数
	 * @param g 上级指针
	 * @param p 对话框指针
	 * @param i 索引值
	 */
	WonderBuildListener(WonderGrid g, PopupWindow p, int index) {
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
		// Unlike the building grid, index is passed unchanged and used directly as the
		// teshujianzhu id.
		this.grid.buildWonder(this.index);
	}
}

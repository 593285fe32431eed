/*
 * Cancel-button handler for the recipe message popup created in RecipeGallery.showPopupDialog; a
 * click dismisses that popup and does nothing else.
 */
package com.raltato.ui4;

import android.view.View;
import android.widget.PopupWindow;

/*
 * 菜谱消息弹窗取消按钮监听器
 */
class PopupDismissListener2 implements View.OnClickListener {
	/**
	 * 外部类实例
	 */
	final RecipeGallery     recipeGallery;

	/**弹窗*/
	private final PopupWindow popupWindow;

	PopupDismissListener2(RecipeGallery gallery, final PopupWindow popupwindow) {
		recipeGallery = gallery;
		popupWindow = popupwindow;
	}

	@Override
	public void onClick(View v) {
		//关闭弹窗
		popupWindow.dismiss();
	}
}

/*
 * Confirm handler of the recipe message popup: a click dismisses the popup first and then opens
 * the gallery's rename dialog for the selected recipe.
 */
package com.raltato.ui4;

import android.view.View;
import android.widget.PopupWindow;

/*
 * 菜谱消息弹窗确认按钮监听器
 */
class RenameOkListener implements View.OnClickListener {
	/**
	 * 外部类实例
	 */
	final RecipeGallery     recipeGallery;

	/**弹窗*/
	private final PopupWindow popupWindow;

	RenameOkListener(RecipeGallery gallery, final PopupWindow popupwindow) {
		recipeGallery = gallery;
		popupWindow = popupwindow;
	}

	@Override
	public void onClick(View v) {
		//关闭弹窗
		popupWindow.dismiss();
		//弹出修改名称弹窗
		recipeGallery.showRenameDialog();
	}
}

/*
 * Confirm handler of the rename dialog: it closes the dialog, stores the trimmed text as the name
 * of the recipe in GameState.selectedRecipeId, and then reloads the gallery so the new name shows.
 */
package com.raltato.ui4;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import common.GameState;

/*
 * 修改菜谱名称弹窗确认按钮监听器
 */
class RenameConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * 外部类实例
	 */
	final RecipeGallery     recipeGallery;

	/**文本输入框*/
	private final EditText  editText;

	RenameConfirmListener(RecipeGallery gallery, final EditText text) {
		recipeGallery = gallery;
		editText = text;
	}

	/**
	 * The name is bound as a query parameter; text that trims to nothing is stored as an empty
	 * name.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//隐藏弹窗
		dialog.cancel();

		//获取输入框中的名称
		String strNewName = editText.getText().toString().trim();

		//连接数据库
		SQLiteDatabase db2 = recipeGallery.dbHelper.openDatabase();
		//更新菜谱名称
		db2.execSQL("update shipu set name=? where id=" + GameState.selectedRecipeId, new Object[] { strNewName });
		//关闭数据库
		db2.close();
		//刷新数据
		recipeGallery.loadRecipes();
	}
}

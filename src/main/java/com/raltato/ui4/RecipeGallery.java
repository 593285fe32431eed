/*
 * Gallery of recipes read from the shipu table, with a two-step rename flow. loadRecipes counts
 * the matching rows and sizes the id, name and order arrays to that count. It then fills them from
 * a cursor and installs a fresh RecipeGridAdapter that reads those arrays. Tapping an item stores
 * its id in GameState.selectedRecipeId and opens a popup. The popup's confirm button opens
 * showRenameDialog, whose confirm listener writes the new name and calls loadRecipes again.
 */
package com.raltato.ui4;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

/*
 * 食谱浏览控件
 * 
 */
public class RecipeGallery extends Gallery {
	/**上下文*/
	Context                context;

	/**数据库帮助类*/
	GameDatabase           dbHelper          = new GameDatabase();

	/**数据库*/
	SQLiteDatabase         database;

	/**数据游标*/
	Cursor                 cursor;

	/**食谱id*/
	int[]                  recipeIds         = new int[161];
	/**食谱名称*/
	String[]               recipeNames       = new String[161];
	/**食谱排序key*/
	int[]                  recipeSortKeys    = new int[161];
	/**点击时选中的食谱id*/
	int[]                  recipeOrder       = new int[161];
	/**食谱介绍*/
	String[]               recipeTitles      = new String[161];

	/**
	 * The item click listener is set once here; no items appear until loadRecipes installs the
	 * adapter.
	 */
	public RecipeGallery(Context context) {
		super(context);
		this.context = context;

		setOnItemClickListener(new RecipeItemClickListener(RecipeGallery.this));
	}

	/**
	 * 创建修改菜谱名称弹窗
	 */
	void showRenameDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("修改食谱名字");
		builder.setMessage("限制5个汉字");

		final EditText inputValue = new EditText(context);
		// The field starts with the current name of the recipe chosen by the last item click.
		inputValue.setText(dbHelper.queryText("select name from shipu where id=" + GameState.selectedRecipeId));
		builder.setView(inputValue);
		// Not cancelable, and only a positive button is set, so the dialog closes only through the
		// confirm button, which also performs the rename.
		builder.setCancelable(false);
		builder.setPositiveButton("确定修改", new RenameConfirmListener(RecipeGallery.this,
				inputValue));

		AlertDialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * 显示操作菜谱消息提示弹窗
	 * 
	 * @param origInfo 原始消息内容
	 * @param btnOkTxt 确认按钮文字
	 * @param btnCanelTxt 取消按钮文字
	 * @param builder 构造器
	 */
	void showPopupDialog(String origInfo, String btnOkTxt, String btnCanelTxt, AlertDialog.Builder builder) {
		// 构造消息面板
		MessageDialog msgView = new MessageDialog(context);
		msgView.setContent(2, origInfo, btnOkTxt, btnCanelTxt);

		//创建弹窗
		final PopupWindow popupWindow = new PopupWindow(msgView, GameState.screenWidth, GameState.screenHeight, true);

		//设置动画效果
		popupWindow.setAnimationStyle(android.R.anim.fade_in);
		// The button listeners are attached right after showing. Both close the popup, and the ok
		// path then opens the rename dialog.
		popupWindow.showAtLocation(msgView, Gravity.CENTER, 0, 0);
		//确认按钮事件，打开输入名字菜单
		msgView.okButton.setOnClickListener(new RenameOkListener(RecipeGallery.this, popupWindow));
		//取消按钮事件，消除消息提示框
		msgView.cancelButton.setOnClickListener(new PopupDismissListener2(RecipeGallery.this, popupWindow));
	}

	/**
	 * 加载食谱
	 */
	public void loadRecipes() {

		// The count query and the row query below use the same status filter, so each cursor row
		// gets one slot in the arrays sized from this count.
		String strExecSQL = "SELECT count(*) FROM shipu where status =3*" + GameState.checkKey();
		int recipeCount = dbHelper.queryInt(strExecSQL);

		recipeIds = new int[recipeCount];
		recipeNames = new String[recipeCount];
		// recipeOrder receives the same ids as recipeIds; RecipeItemClickListener reads it to pick
		// the selected id.
		recipeOrder = new int[recipeCount];

		database = dbHelper.openDatabase();
		strExecSQL = "SELECT a.id,a.name FROM shipu a where a.status =3*" + GameState.checkKey();
		cursor = database.rawQuery(strExecSQL, null);
		String shipuName;
		int shipuId;
		int hasShipuId = 0;
		// With no rows the arrays stay empty and the adapter reports zero items.
		if (cursor.moveToFirst()) {
			do {
				shipuName = cursor.getString(1);
				shipuId = cursor.getInt(0);
				recipeIds[hasShipuId] = shipuId;
				recipeNames[hasShipuId] = shipuName;
				recipeOrder[hasShipuId] = shipuId;

				hasShipuId++;
			} while (cursor.moveToNext());
		}

		// The cursor and database can be closed before the adapter is built, because the adapter
		// reads only the copied arrays.
		cursor.close();
		database.close();

		// A new adapter each time makes the gallery redraw from the freshly sized arrays.
		this.setAdapter(new RecipeGridAdapter(RecipeGallery.this, context));
	}
}

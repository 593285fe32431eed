/*
 * On an item tap, records the tapped recipe's id in GameState.selectedRecipeId and opens the
 * gallery's popup. The popup shows the recipe name with a fixed note, a rename button, and a
 * cancel button labelled with GameState.getText(-2).
 */
package com.raltato.ui4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

/*
 * 
 * 菜谱项点击监听器
 */
class RecipeItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 外部类实例
	 */
	final RecipeGallery     recipeGallery;

	RecipeItemClickListener(RecipeGallery gallery) {
		recipeGallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		GameState.selectedRecipeId = recipeGallery.recipeOrder[position];

		recipeGallery.showPopupDialog(recipeGallery.recipeNames[position] + "\n食谱可以随机增加皇帝属性。", "改名",
				GameState.getText(-2), new AlertDialog.Builder(recipeGallery.context));
	}
}

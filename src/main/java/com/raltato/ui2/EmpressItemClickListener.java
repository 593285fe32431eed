/*
 * Responds to any item click, whatever its position, by opening the main three-button empress
 * popup with gift, quest and cancel choices and a warning text.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class EmpressItemClickListener implements AdapterView.OnItemClickListener {
	final EmpressGallery gallery;

	EmpressItemClickListener(EmpressGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		gallery.showPopup(null, "孝敬太后", "接任务", "取消",
				new AlertDialog.Builder(gallery.context), 2,
				"注意太后寿命小于0会游戏结束。\n任务可以娶到隐藏嫔妃和加太后寿命。\n注意如果接城市里的任务会覆盖太后任务。");
	}
}

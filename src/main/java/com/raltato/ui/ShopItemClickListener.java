/*
 * Gallery item click handler that, depending only on the current province, opens the gallery's
 * three-button popup with that province's two offer labels, a cancel label and a requirements
 * text.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final ShopGallery gallery;

	ShopItemClickListener(ShopGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// The clicked position is ignored and a fixed 2 is passed instead; a province with no
		// branch here opens no popup.
		if (GameState.currentProvince.equals("rierman")) {
			gallery.showConfirmPopup(null, "人仙交合丹", "指南针", "取消",
					new AlertDialog.Builder(gallery.context), 2,"炼制人仙交合丹，\n需要1个仙女血和50个神兽蛋\n指南针要200个未做官成年儿子");

		}else if (GameState.currentProvince.equals("shenyang")) {
			gallery.showConfirmPopup(null, "造纸印刷术", "瓷器", "取消",
					new AlertDialog.Builder(gallery.context), 2,"造纸印刷术需要500个皇威丹，\n瓷器要15个鬼魂装备。");

		}else if (GameState.currentProvince.equals("taiwan")) {
			gallery.showConfirmPopup(null, "黑玉断续膏", "情圣考核", "取消",
					new AlertDialog.Builder(gallery.context), 2,"黑玉断续膏要50个鬼魂装备。");

		}else if (GameState.currentProvince.equals("nverguo")) {
			gallery.showConfirmPopup(null, "圣水调教", "黄金调教", "取消",
					new AlertDialog.Builder(gallery.context), 2,"学习圣水调教要赵丽颖的圣水，\n学习黄金调教要有刘亦菲的黄金。");

		}else if (GameState.currentProvince.equals("buliedian")) {
			// buliedian gets an empty label; its cancel-slot button still runs
			// applyPrimaryUpgrade, which has no buliedian branch, so that click only closes the
			// popup.
			gallery.showConfirmPopup(null, "治疗不举", "", "取消",
					new AlertDialog.Builder(gallery.context), 2,"治疗不举需要1个鬼魂的体力宝石，\n斩首女俘虏后，后宫会出现鬼魂公主。\n击败鬼魂公主就可以获得鬼魂的体力宝石。");

		}

	}

}

/*
 * Stores the tapped concubine's id (also as a string) and her name in GameState, then opens a
 * popup. Type 2 or 3 gets a two-button popup showing her gallery text. Any other type gets a
 * three-button one offering 就寝, 修改 and 取消. The arrays are read at the same position, so each must
 * cover every shown item.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

// a concubine tapped in Zhenggong's gallery: the pregnant one can be promoted, the others taken to bed or renamed
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery_view gallery;

	GalleryItemClickListener(Gallery_view gallery) {
		this.gallery = gallery;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameState.selectedId = "" + gallery.showSexList[position];
		GameState.girlId = gallery.showSexList[position];
		GameState.girlName = gallery.nameList[position];
		if (gallery.typeList[position] == 2 || gallery.typeList[position] == 3) {
			gallery.showTwoButtonPopup(gallery.galleryData[position], GameState.getText(-1), GameState.getText(-2),
					new AlertDialog.Builder(gallery.context));
		} else {
			gallery.showThreeButtonPopup(null, "就寝", "修改", "取消", new AlertDialog.Builder(gallery.context),
					gallery.context, 0, gallery.galleryData[position]);
		}
	}
}

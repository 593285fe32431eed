/*
 * Item-tap handler for CharacterGallery.
 */
package com.raltato.ui3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import common.GameState;

class GalleryItemClickListener implements OnItemClickListener {
  final CharacterGallery gallery;
  GalleryItemClickListener(CharacterGallery gallery) {this.gallery = gallery;}
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
        // position indexes the gallery's parallel arrays. The id is stored as a string, and the
        // image id and name go into GameState before the popup opens. The popup text names the
        // captive and explains the three choices.
        GameState.selectedId =String.valueOf(gallery.ids[position]);
        GameState.selectedImageId=gallery.imageIds[position];
        GameState.selectedName =gallery.names[position];
        gallery.showActionDialog(null,"非礼", "斩首", "释放", new android.app.AlertDialog.Builder(gallery.context), 2,GameState.selectedName+"\n非礼获胜她成为你的妃子。\n斩首对方变成鬼魂公主。\n如果是王后被释放，则会复国。\n随机会有赎金事件。");
	}
}

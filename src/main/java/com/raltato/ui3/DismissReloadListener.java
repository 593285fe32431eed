package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class DismissReloadListener implements OnClickListener {
  final CharacterGallery gallery;
  private final PopupWindow popup;
  DismissReloadListener(CharacterGallery gg1,PopupWindow p) {gallery = gg1;popup=p;}
  public void onClick(View view) {
	popup.dismiss();
	gallery.reloadAdapter();
  }
}

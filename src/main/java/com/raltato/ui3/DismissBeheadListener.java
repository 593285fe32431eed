/*
 * Cancel-button handler of the gallery popup. It dismisses the popup first, then calls
 * beheadCharacter, which updates the database and rebuilds the gallery adapter.
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

class DismissBeheadListener implements OnClickListener {
  final CharacterGallery gallery;
  private final PopupWindow popup;
  DismissBeheadListener(CharacterGallery gallery,PopupWindow p) {this.gallery = gallery;popup=p;}
  public void onClick(View view) {
	popup.dismiss();
	gallery.beheadCharacter();
  }
}

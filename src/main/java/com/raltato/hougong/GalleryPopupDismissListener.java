/*
 * Click handler that dismisses the PopupWindow passed to its constructor, closing that popup
 * whenever the bound view is clicked.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class GalleryPopupDismissListener implements android.view.View.OnClickListener {
	final Gallery_view owner;

	private final PopupWindow popup;

	GalleryPopupDismissListener(Gallery_view galleryView, PopupWindow popup) {
		this.owner = galleryView;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}

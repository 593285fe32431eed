/*
 * Popup button handler whose only effect is dismissing the PopupWindow given to its constructor;
 * the gallery itself is not touched.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.PopupWindow;

class GalleryDismissFourClick implements View.OnClickListener {
    private final PopupWindow popup;
    final Gallery_view gallery;

    GalleryDismissFourClick(Gallery_view gallery, PopupWindow popup) {
        this.gallery = gallery;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}

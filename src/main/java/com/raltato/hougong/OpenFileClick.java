/*
 * Dismisses its popup and starts OpenFileActivity with an explicit intent from the gallery's
 * context; no result is requested back.
 */
package com.raltato.hougong;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.raltato.OpenFileActivity;

class OpenFileClick implements View.OnClickListener {
    private final PopupWindow popup;
    final Gallery_view gallery;

    OpenFileClick(Gallery_view gallery, PopupWindow popup) {
        this.gallery = gallery;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        Intent intent = new Intent(gallery.context, OpenFileActivity.class);
        gallery.context.startActivity(intent);
    }
}

/*
 * Gallery that installs its own GalleryAdapter as soon as it is constructed. Every HeroGallery
 * therefore shows the adapter's single achievement page without any further setup.
 */
package com.raltato.ui5;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Gallery;

public class HeroGallery extends Gallery {
    AlertDialog.Builder builder;
    Context context;

    public HeroGallery(Context context) {
        super(context);
        builder = new AlertDialog.Builder(getContext());
        this.context = context;
        loadAdapter();
    }

    public void loadAdapter() {
        GalleryAdapter galleryadapter = new GalleryAdapter(this, context);
        setAdapter(galleryadapter);
    }
}

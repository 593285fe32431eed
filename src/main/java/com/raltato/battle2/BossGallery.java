package com.raltato.battle2;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Gallery;

public class BossGallery extends Gallery {
	public BossGallery(Context context) {
		super(context);
		this.context=context;
	}

	Context context;	
	MapPager galleryState;
	/**
	 * Field initializers run after super(context), so getContext() already returns the context
	 * passed to the constructor.
	 */
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(super.getContext());
    
    /**
     * The pager is created only on the first call and is kept across reloads, but the adapter is
     * rebuilt each time.
     */
    public void loadGallery() {
    	if (galleryState==null)galleryState=new MapPager(context);
            GalleryAdapter adapter = new GalleryAdapter(this,context);
            this.setAdapter(adapter);
    }
}

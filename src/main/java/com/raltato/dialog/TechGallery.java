/*
 * Gallery that, on populate(), installs its adapter and then creates a WonderGrid and loads its
 * wonder data.
 */
package com.raltato.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Gallery;

public class TechGallery extends Gallery{

	/**
	 * Field initialisers run after super(context) returns, so getContext() already holds the
	 * context here.
	 */
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(super.getContext());
	Context context;
	WonderGrid info;
	
  public TechGallery(Context context) {
	  super(context);
	  this.context = context;
  }

	public void populate() {
		TechGalleryAdapter adapter = new TechGalleryAdapter(this, context);
		setAdapter(adapter);
		info = new WonderGrid(context);
		info.loadWonders();
	}

	
}

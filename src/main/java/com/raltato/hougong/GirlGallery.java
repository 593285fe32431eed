/*
 * Gallery widget whose loadContent fills it through a GirlGalleryAdapter, then builds a
 * GirlGridView and has it load its items from the database.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Gallery;

public class GirlGallery extends Gallery {

	/**
	 * Field initializers run after super(context) returns, so getContext() here already yields the
	 * context passed to the constructor.
	 */
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(super.getContext());
	Context context;

	public GirlGallery(Context context) {
		super(context);
		this.context = context;
	}

	public void loadContent() {
		setAdapter(new GirlGalleryAdapter(this, context));
		gridView = new GirlGridView(context);
		gridView.loadItems();
	}

	GirlGridView gridView;

}

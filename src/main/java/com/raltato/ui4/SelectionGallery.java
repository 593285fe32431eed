/*
 * Gallery that records the position passed to bindAdapter and installs a new DetailPagerAdapter,
 * built around itself, on each call.
 */
package com.raltato.ui4;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Gallery;

public class SelectionGallery extends Gallery {

	/**
	 * Field initializers run after super(context), so getContext() already returns the context
	 * here.
	 */
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(super
			.getContext());

	int position;
	Context context;

	public SelectionGallery(Context context) {
		super(context);
		this.context = context;
	}

	public void bindAdapter(int position) {
		this.position = position;
		DetailPagerAdapter adapter = new DetailPagerAdapter(this, this.context);
		setAdapter(adapter);
	}
}

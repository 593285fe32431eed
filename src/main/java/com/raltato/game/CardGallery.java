/*
 * Gallery whose setupCards installs a GalleryAdapter over itself and then builds a separate
 * CardGridView. It runs setupGrid on that grid so the grid's flags and adapter exist.
 */
package com.raltato.game;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Gallery;

public class CardGallery extends Gallery {

	CardGridView grid;

	/**
	 * Field initializers run after the super constructor, so getContext already returns the
	 * context passed in.
	 */
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(super
			.getContext());

	Context context;

	public CardGallery(Context context) {
		super(context);

		this.context = context;

	}

	public void setupCards() {

		GalleryAdapter adapter = new GalleryAdapter(this,context);

		this.setAdapter(adapter);

		grid = new CardGridView(context);
		grid.setupGrid();

	}

}

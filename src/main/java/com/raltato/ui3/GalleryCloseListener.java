/*
 * On a click, sets the shared reload flag and removes every child of the GalleryLayout it was
 * built with.
 */
package com.raltato.ui3;

import android.view.View;

import common.GameState;

class GalleryCloseListener implements View.OnClickListener {
	final GalleryLayout gallery;
	GalleryCloseListener(GalleryLayout g) {
		gallery = g;
	}

	public void onClick(View v) {
		GameState.reloadRequested = true;
		gallery.removeAllViews();
	}
}

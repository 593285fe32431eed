package com.raltato.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import common.GameState;

/** One-page adapter: shows the grid that the CardGallery has loaded. */
public class GalleryAdapter extends common.OneViewAdapter {
	final CardGallery gallery;

	public GalleryAdapter(CardGallery g, Context c) {
		this.gallery = g;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The single page spans the screen's width and eight ninths of its height: 1080 gives 960.
		return screenWide(gallery.grid, GameState.screenHeight * 8 / 9);
	}
}

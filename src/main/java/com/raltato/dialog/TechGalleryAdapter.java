package com.raltato.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import common.GameState;

/** One-page adapter: shows the grid that the TechGallery has loaded. */
public class TechGalleryAdapter extends common.OneViewAdapter {
	final TechGallery gallery;

	public TechGalleryAdapter(TechGallery g, Context c) {
		this.gallery = g;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The single page spans the screen's width and eight ninths of its height: 1280 gives
		// 1137.
		return screenWide(gallery.info, GameState.screenHeight * 8 / 9);
	}
}

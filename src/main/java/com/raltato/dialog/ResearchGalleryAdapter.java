/*
 * Shows ResearchGallery's grid as the only page, passed to screenWide with a height of eight
 * ninths of GameState.screenHeight, so the grid must exist before getView.
 */
package com.raltato.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import common.GameState;

/** One-page adapter: shows the grid that the ResearchGallery has loaded. */
public class ResearchGalleryAdapter extends common.OneViewAdapter {
	final ResearchGallery gallery;

	public ResearchGalleryAdapter(ResearchGallery g, Context c) {
		this.gallery = g;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return screenWide(gallery.grid, GameState.screenHeight * 8 / 9);
	}
}

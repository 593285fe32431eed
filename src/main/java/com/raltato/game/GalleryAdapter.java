package com.raltato.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import common.GameState;

/** One-page adapter: shows the grid that the CardGallery has loaded. */
public class GalleryAdapter extends BaseAdapter {
	final CardGallery gallery;

	public GalleryAdapter(CardGallery g, Context c) {
		this.gallery = g;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		gallery.grid.setLayoutParams(new Gallery.LayoutParams(GameState.screenWidth,
				GameState.screenHeight * 8 / 9));
		return gallery.grid;
	}
}

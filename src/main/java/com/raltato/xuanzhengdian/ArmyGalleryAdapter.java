package com.raltato.xuanzhengdian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import common.GameState;

/** The court's one-item gallery: the six ministries' grid (ImageGridView). */
public class ArmyGalleryAdapter extends BaseAdapter {
	final ArmyGallery gallery;
	private Context context;

	public ArmyGalleryAdapter(ArmyGallery gallery, Context context) {
		this.gallery = gallery;
		this.context = context;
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
		gallery.imageGrid.setLayoutParams(new Gallery.LayoutParams(GameState.screenWidth, GameState.screenHeight / 2));
		return gallery.imageGrid;
	}
}

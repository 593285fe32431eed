/*
 * Adapter that returns the gallery's imageGrid for every position and ignores the recycled view,
 * handing screenWide half the screen height.
 */
package com.raltato.xuanzhengdian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import common.GameState;

/** The court's one-item gallery: the six ministries' grid (ImageGridView). */
public class ArmyGalleryAdapter extends common.OneViewAdapter {
	final ArmyGallery gallery;

	public ArmyGalleryAdapter(ArmyGallery gallery, Context context) {
		this.gallery = gallery;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return screenWide(gallery.imageGrid, GameState.screenHeight / 2);
	}
}

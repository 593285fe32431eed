/*
 * Single-item adapter that hands back the gallery's one shared page view every time it is asked
 * for a view.
 */
package com.raltato.battle2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import common.GameState;

/** 世界地图画廊的数据适配对象: 唯一的一项是划动式地图 MapPager. */
public class GalleryAdapter extends common.OneViewAdapter {
	final BossGallery gallery;// 父对象指针

	public GalleryAdapter(BossGallery g, Context c) {
		this.gallery = g;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rebuilds the pages on every getView call, before the view is handed out.
		gallery.galleryState.initPages();
		// A view can have only one parent, so the shared view is detached from any previous parent
		// first; adding a view that still has a parent throws.
		if (gallery.galleryState.getParent() != null) {
			((ViewGroup) gallery.galleryState.getParent()).removeViewInLayout(gallery.galleryState);
		}
		return screenWide(gallery.galleryState, GameState.screenHeight);
	}
}

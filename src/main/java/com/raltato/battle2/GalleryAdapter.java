package com.raltato.battle2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import common.GameState;

/** 世界地图画廊的数据适配对象: 唯一的一项是划动式地图 MapPager. */
public class GalleryAdapter extends BaseAdapter {
	private Context context;// 绘图上下文
	final BossGallery gallery;// 父对象指针

	public GalleryAdapter(BossGallery g, Context c) {
		this.gallery = g;
		this.context = c;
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
		gallery.galleryState.initPages();
		if (gallery.galleryState.getParent() != null) {
			((ViewGroup) gallery.galleryState.getParent()).removeViewInLayout(gallery.galleryState);
		}
		gallery.galleryState.setLayoutParams(new Gallery.LayoutParams(GameState.screenWidth,
				GameState.screenHeight));
		return gallery.galleryState;
	}
}

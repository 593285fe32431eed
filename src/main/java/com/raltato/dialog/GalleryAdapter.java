/*
 * Supplies the single page of a BuildingGallery: each request builds a new BuildingGrid, loads its
 * data from the database and sizes it to the screen width and eight ninths of the screen height.
 */
package com.raltato.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.raltato.ThemeAttrs;
import common.GameState;

/** 画廊数据适配对象.
 * @see BuildingGrid
 * @see ThemeAttrs
 * @see GameState
 */
public class GalleryAdapter extends BaseAdapter {
	private Context context;// 绘图上下文
	final BuildingGallery gallery;// 父对象指针
	int styleResId;// 风格资源ID

	/** 构造函数
	 * 
	 * @param g
	 *            父对象指针
	 * @param c
	 *            绘图上下文
	 */
	public GalleryAdapter(BuildingGallery g, Context c) {
		this.gallery = g;
		this.context = c;
		// Takes the first attribute of ThemeAttrs.galleryItemAttrs as a resource id, 0 when unset;
		// the TypedArray is recycled right after.
		TypedArray a = c
				.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		this.styleResId = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuildingGrid piclist = new BuildingGrid(this.context);
		piclist.loadBuildings();
		// For example a 1280 px screen height gives 1280 * 8 / 9 = 1137 px, matching the area
		// below the top ninth in GalleryPanel's layout.
		Gallery.LayoutParams layout = new Gallery.LayoutParams(GameState.screenWidth,
				GameState.screenHeight * 8 / 9);
		piclist.setLayoutParams(layout);
		return piclist;
	}
}

/*
 * Supplies the boss gallery's item views: each position becomes a freshly inflated grid cell
 * showing the gallery's title and name joined by " - " above a bitmap. Counts and labels come
 * straight from the BossGallery arrays, so the gallery fills them before it sets this adapter, as
 * loadBosses does.
 */
package com.raltato.emperor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.ThemeAttrs;
import com.raltato.dialog.GridItemHolder;

import common.GameState;

public class BossAdapter extends BaseAdapter{
	final BossGallery gallery;
    int styleResId;
		private Context context;
		public BossAdapter(BossGallery gallery,Context c) {
			super();
			this.gallery=gallery;
			context=c;
			// Resolves the theme's gallery item background once so every cell built in getView
			// reuses the same resource id; it is 0 when the attribute is not defined.
			TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
	        styleResId = a.getResourceId(0, 0);
	        a.recycle();
		}

		@Override
		public int getCount() {
			// The length of ids sets the item count, so titles and names must hold at least that
			// many entries.
			return gallery.ids.length;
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
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.gridview_list, null);
			GridItemHolder gridItemHolder = new GridItemHolder();
			gridItemHolder.image = (ImageView) view.findViewById(R.id.grid_image);
			gridItemHolder.time = (TextView) view.findViewById(R.id.grid_time);
			view.setTag(gridItemHolder);
			gridItemHolder.time.setText(gallery.titles[position]+" - "+gallery.names[position]);
			gridItemHolder.time.setTextSize(17.0f);
			gridItemHolder.time.setTextColor(Color.WHITE);
			// GameState.imageName is shared state, overwritten for every cell right before
			// loadBitmap is called.
			GameState.imageName=GameState.imageNames[gallery.imageIndexes[position]];
			Bitmap bm = GameState.loadBitmap(context, R.drawable.yanwang);
			gridItemHolder.image.setImageBitmap(bm);
			view.setBackgroundResource(styleResId);//设置背景
			return view;
		}

	}

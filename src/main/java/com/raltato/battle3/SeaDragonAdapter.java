/*
 * Adapter for the one-entry SeaDragonGallery: each card shows the title and name joined by a dash,
 * plus a bitmap from GameState.loadBitmap. The count comes from the gallery's ids length, which
 * loadItems sets to 1.
 */
package com.raltato.battle3;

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

public class SeaDragonAdapter extends BaseAdapter {
	final SeaDragonGallery gallery;
	private Context context;
	int backgroundRes;

	public SeaDragonAdapter(SeaDragonGallery gallery, Context context) {
		this.gallery = gallery;
		this.context = context;

		TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		backgroundRes = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call rather than reusing convertView.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.gridview_list, null);
		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.grid_image);

		holder.time = (TextView) convertView.findViewById(R.id.grid_time);
		convertView.setTag(holder);

		holder.time.setText(gallery.titles[position] + " - "
				+ gallery.names[position]);

		holder.time.setTextSize(17);
		holder.time.setTextColor(Color.WHITE);

		// loadItems sizes skinIndices without setting values, so slot 0 holds the default 0 and
		// imageNames[0] is selected.
		int skinIndex = gallery.skinIndices[position];

		// GameState.imageName is set before loadBitmap runs; the longwang drawable is passed in
		// the same call.
		GameState.imageName = GameState.imageNames[skinIndex];

		Bitmap bitmap = GameState.loadBitmap(
				context, R.drawable.longwang);

		holder.image.setImageBitmap(bitmap);

		convertView.setBackgroundResource(backgroundRes);

		return convertView;
	}
}

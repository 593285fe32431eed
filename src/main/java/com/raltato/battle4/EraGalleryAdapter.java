/*
 * Adapter that builds one tile per entry of an EraGallery. The count comes from the gallery's ids
 * array, and each tile's text and type come from the gallery's parallel arrays at the same
 * position. The tile background is read once from the theme in the constructor. Each tile's image
 * height follows the shared GameState cell size.
 */
package com.raltato.battle4;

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

public class EraGalleryAdapter extends BaseAdapter {

	private Context context;
	int backgroundRes;
	
	final EraGallery gallery;

	public EraGalleryAdapter(EraGallery gallery, Context context) {
		super();
		this.gallery = gallery;
		this.context = context;
		// Index 0 of galleryItemAttrs gives the background resource, with 0 returned if the theme
		// does not set it; recycle releases the TypedArray once the id is read.
		TypedArray typedArray = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		backgroundRes = typedArray.getResourceId(0, 0);
		typedArray.recycle();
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
		LayoutInflater from = LayoutInflater.from(context);
		View view = from.inflate(R.layout.gridview_list, null);
		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) view.findViewById(R.id.grid_image);
		// Pins the image height at five sixths of a cell, for example cellSize 60 gives 50 pixels.
		holder.image.setMinimumHeight((GameState.cellSize * 5) / 6);
		holder.image.setMaxHeight((GameState.cellSize * 5) / 6);
		holder.time = (TextView) view.findViewById(R.id.grid_time);
		view.setTag(holder);
		// labels, names and types are read at every position up to ids.length - 1, so each must be
		// at least as long as ids.
		holder.time.setText(gallery.labels[position] + " - " + gallery.names[position]);
		holder.time.setTextSize(17);
		holder.time.setTextColor(Color.WHITE);
		final int type = gallery.types[position];
		// Writes this entry's type code into shared GameState before the bitmap load, while the
		// drawable itself is the same for every position.
		GameState.currentTypeCode = GameState.typeCodes[type];
		Bitmap bitmap = GameState.loadBitmap(context, R.drawable.tiandi);
		holder.image.setImageBitmap(bitmap);
		view.setBackgroundResource(backgroundRes);
		return view;
	}
}

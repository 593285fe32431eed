/*
 * Feeds the officer gallery with one cell per entry of the owner's levels array. Each cell shows
 * the matching entry of names as its caption and the picture that GameState.imageFiles gives for
 * that level. The picture comes from a folder on external storage when a file of that name exists
 * there, and otherwise from the app's bundled assets.
 */
package com.raltato.army;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.ThemeAttrs;
import com.raltato.dialog.GridItemHolder;

import java.io.File;

public class ImageGridAdapter extends BaseAdapter {
	final OfficerGallery owner;
	private Context context;
	/**
	 * Resource id of the cell background, read from the theme's gallery item attributes; it is 0
	 * when the theme does not set it.
	 */
	int backgroundResId;

	public ImageGridAdapter(OfficerGallery owner, Context context) {
		this.owner = owner;
		this.context = context;
		TypedArray selfArray = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		backgroundResId = selfArray.getResourceId(0,
				0);
		selfArray.recycle();
	}

	@Override
	public int getCount() {
		// names and levels are read at the same position, so names must be at least as long as
		// levels.
		return owner.levels.length;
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
		LayoutInflater inflater = LayoutInflater.from(context);
		convertView = inflater.inflate(R.layout.gridview_list, null);
		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
		// Minimum size depends only on screen height: a 720 px tall screen gives an image at least
		// 384 wide and 576 high, a 2:3 ratio.
		holder.image.setMinimumHeight(common.GameState.screenHeight * 4 / 5);
		holder.image.setMinimumWidth(common.GameState.screenHeight * 8 / 15);
		holder.time = (TextView) convertView.findViewById(R.id.grid_time);
		convertView.setTag(holder);
		holder.time.setText(owner.names[position]);
		holder.time.setTextSize(17);
		holder.time.setTextColor(Color.WHITE);
		try {
			// An image on external storage takes precedence over the bundled asset
			String pictureName = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/raltato/"
					+ common.GameState.imageFiles[owner.levels[position]];
			File file = new File(pictureName);
			if (!file.exists()) {
				String imageName = common.GameState.imageFiles[owner.levels[position]];
				Bitmap bitmap = BitmapFactory.decodeStream(owner.context
						.getAssets().open(imageName));
				holder.image.setImageBitmap(bitmap);
			} else
				holder.image.setImageBitmap(BitmapFactory.decodeFile(pictureName));
		} catch (Exception e) {
		}
		convertView.setBackgroundResource(backgroundResId);
		return convertView;
	}
}

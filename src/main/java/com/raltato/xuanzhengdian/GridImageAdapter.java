/*
 * Supplies the cells of a RecruitGallery grid: each position indexes the gallery's imageIds and
 * descriptions arrays, and getView builds a cell showing that description in white over an image
 * read from external storage, or from the app assets when no such file exists.
 */
package com.raltato.xuanzhengdian;

import android.content.Context;
import android.content.res.TypedArray;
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

import common.GameState;

import java.io.File;
import java.io.InputStream;

public class GridImageAdapter extends BaseAdapter {
	final RecruitGallery panel;
	int itemBakcground;
	private Context context;

	/**
	 * Reads the item background once from the current theme, so every cell shares one resource id;
	 * a theme without the attribute yields 0, and recycle hands the TypedArray back to the
	 * framework.
	 */
	public GridImageAdapter(RecruitGallery panel, Context c) {
		this.panel = panel;
		context = c;
		TypedArray a = c.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		itemBakcground = a.getResourceId(0, 0);
		a.recycle();
	}

	public int getCount() {
		return panel.imageIds.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new cell is inflated on each call and its holder is stored as the view's tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		View view = LayoutInflater.from(context).inflate(
				R.layout.gridview_list, null);
		holder = new GridItemHolder();
		holder.image = (ImageView) view.findViewById(R.id.grid_image);
		// The image's minimum height is two thirds of the screen height, e.g. 1200 px gives 800.
		holder.image.setMinimumHeight(GameState.screenHeight * 2 / 3);
		holder.time = (TextView) view.findViewById(R.id.grid_time);
		view.setTag(holder);
		holder.time.setText(panel.descriptions[position]);
		holder.time.setTextSize(17);
		holder.time.setTextColor(Color.WHITE);
		// Any exception while locating, opening or decoding the image is swallowed, so the cell is
		// still returned with its text and background but no picture.
		try {
			// The file name goes through two arrays: if imageIds[2] is 5, position 2 loads
			// imageNames[5] from the raltato folder on external storage.
			String fileName = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/raltato/" + GameState.imageNames[panel.imageIds[position]];
			File targetFile = new File(fileName);
			if (!targetFile.exists()) {
				// fall back to the image bundled in the assets
				String imageName = GameState.imageNames[panel.imageIds[position]];
				InputStream imageStream;
				imageStream = panel.context.getAssets().open(imageName);
				holder.image.setImageBitmap(BitmapFactory
						.decodeStream(imageStream));
			} else
				holder.image.setImageBitmap(BitmapFactory.decodeFile(fileName));
		} catch (Exception ex) {
		}
		view.setBackgroundResource(itemBakcground);
		return view;

	}

}

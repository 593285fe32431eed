/*
 * Grid adapter that draws one cell per entry of the host BattleView4, each with a white label and
 * a picture chosen by position. getCount uses the length of host.entries, while getView reads
 * host.labels and host.imageIds at the same position, so both must be at least that long. Each
 * picture is loaded from the raltato folder on external storage when the file is there, and
 * otherwise from the app assets under the same relative name.
 */
package com.raltato.ui2;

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

import common.GameState;

import java.io.File;

public class ImageGridAdapter extends BaseAdapter {
	final BattleView4 host;
	
	private Context context;
	/**
	 * Theme background for every cell, read once in the constructor; 0 when the theme does not
	 * define it.
	 */
	int backgroundResId;
	public ImageGridAdapter(BattleView4 host,Context c) {
		this.host=host;
		context = c;
		TypedArray styledAttributes = c.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
        // getResourceId falls back to 0 when index 0 of ThemeAttrs.galleryItemAttrs is not set.
        backgroundResId = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();
	}

	public int getCount() {
		return host.entries.length;
	}

	/**
	 * Both the item and its id are simply the position.
	 */
	public Object getItem(int id) {
		return id;
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int id, View view, ViewGroup viewgroup) {
		// Each call inflates a new row; the view argument is not used.
		View row = LayoutInflater.from(context).inflate(R.layout.gridview_list,
				null);
		com.raltato.dialog.GridItemHolder gridItemHolder = new com.raltato.dialog.GridItemHolder();
		gridItemHolder.image = (ImageView) row.findViewById(R.id.grid_image);
		// The image is at least two thirds of the screen height in both width and height, e.g.
		// 1080 px gives a 720 px minimum.
		gridItemHolder.image.setMinimumHeight(GameState.screenHeight * 2 / 3);
		gridItemHolder.image.setMinimumWidth(GameState.screenHeight * 2 / 3);
		gridItemHolder.time = (TextView) row.findViewById(R.id.grid_time);
		row.setTag(gridItemHolder);
		gridItemHolder.time.setText(host.labels[id]);
		gridItemHolder.time.setTextSize(17);
		gridItemHolder.time.setTextColor(Color.WHITE);
		// imageIds maps the grid position to an index into GameState.imageFiles.
		final int m = host.imageIds[id];
		try {
			String z =Environment.getExternalStorageDirectory().getAbsolutePath() +
					"/raltato/" + GameState.imageFiles[m];
			File f = new File(z);
			
			// If the external file is missing, the asset with the same relative name is decoded
			// instead.
			if (!f.exists())
			{//如果读不到本地图片，就读资源图片

				z = GameState.imageFiles[m];
				
				gridItemHolder.image.setImageBitmap
				(BitmapFactory.decodeStream(host.context.getAssets().open(z)));
			}
			else
			{
				gridItemHolder.image.setImageBitmap(BitmapFactory.decodeFile(z));		
			}
		} catch (Exception e) {}
		row.setBackgroundResource(backgroundResId);
		return row;
	}
}

/*
 * Builds the cells of the resurrection gallery: each position gets a newly inflated grid cell with
 * the person's description text and a portrait. The portrait is looked up by person id in
 * GameState.imageNames, read from a raltato folder on external storage when that file exists and
 * otherwise from the app assets.
 */
package com.raltato.emperor;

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

import common.GameState;

import java.io.File;
import java.io.InputStream;

public class ResurrectAdapter extends BaseAdapter{
	final ResurrectGallery resurrectGallery;
	private Context context;
int styleResId;
	public ResurrectAdapter(ResurrectGallery resurrectGallery,Context c) {
		super();
		this.resurrectGallery=resurrectGallery;
		context=c;
		TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
        styleResId = a.getResourceId(0, 0);
        a.recycle();
	}

	@Override
	public int getCount() {
		// codes is reallocated to the row count in loadList, so its length matches descriptions
		// and ids.
		return resurrectGallery.codes.length;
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
		// The image's minimum size is two thirds of the screen height in both directions, e.g. 480
		// by 480 on a 720-pixel-high screen.
		gridItemHolder.image.setMinimumHeight((GameState.screenHeight*2)/3);
		gridItemHolder.image.setMinimumWidth((GameState.screenHeight*2)/3);
		gridItemHolder.time = (TextView) view.findViewById(R.id.grid_time);
		view.setTag(gridItemHolder);
		gridItemHolder.time.setText(this.resurrectGallery.descriptions[position]);
		gridItemHolder.time.setTextSize(17.0f);
		gridItemHolder.time.setTextColor(Color.WHITE);
		
		int id=this.resurrectGallery.ids[position];
		
		try
		{
			// Any failure here, such as a missing asset or an id outside imageNames, is caught and
			// ignored, so the cell is still returned but without a picture.
			String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/"+GameState.imageNames[id];
			File file=new File(sdDir);
			if(!file.exists())
			{
				String imageName = GameState.imageNames[id];
				InputStream open=this.resurrectGallery.context.getAssets().open(imageName);
				Bitmap bm = BitmapFactory.decodeStream(open);
				gridItemHolder.image.setImageBitmap(bm);
			}
			else
			{
				Bitmap bm = BitmapFactory.decodeFile(sdDir);
				gridItemHolder.image.setImageBitmap(bm);
			}
			
		}
		catch (Exception e) {
		
		}
		view.setBackgroundResource(styleResId);//设置背景
		return view;
    }
}

/*
 * Supplies one gallery cell per recruitable officer, reading the parallel arrays that
 * RecruitGallery fills in loadOfficers. Each cell shows the officer's description over a portrait.
 * The portrait file name comes from GameState.imageNames by officer id; the file is read from
 * external storage when it exists there, and from the app assets otherwise.
 */
package com.raltato.battle4;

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

public class OfficerAdapter extends BaseAdapter {

	private Context context;
	int itemBackground;
	final RecruitGallery gallery;
	
	public OfficerAdapter(RecruitGallery recruitGallery, Context context) {
		this.gallery = recruitGallery;
		this.context = context;

		// Reads the theme's gallery item background once; 0 is the fallback when the attribute is
		// absent, and the TypedArray is recycled right after reading.
		TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		itemBackground = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() {
		// slots is sized by loadOfficers to the same row count as descriptions and officerIds, so
		// every position indexes all three arrays.
		return gallery.slots.length;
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
		View view = LayoutInflater.from(context).inflate(R.layout.gridview_list, null);
		GridItemHolder viewHolder = new GridItemHolder();
		viewHolder.image = (ImageView) view.findViewById(R.id.grid_image);
		// Both minimums are two thirds of the screen height, so the image is square; for example,
		// a 720-pixel-high screen gives a 480 by 480 image.
		viewHolder.image.setMinimumHeight(GameState.screenHeight*2/3);
		viewHolder.image.setMinimumWidth(GameState.screenHeight*2/3);
		viewHolder.time = (TextView) view.findViewById(R.id.grid_time);
		view.setTag(viewHolder);
		viewHolder.time.setText(gallery.descriptions[position]);
		viewHolder.time.setTextSize(17f);
		viewHolder.time.setTextColor(Color.WHITE);
		
		int officerId=gallery.officerIds[position];
		
		// Any failure while opening or decoding the image is caught, and the cell keeps its text
		// and background with no picture.
		try {
			String path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/"+GameState.imageNames[officerId];
			
			// 如果SD卡上有就使用SD卡的图片,否则使用内置的图片
			if(!new File(path).exists()){
				String fn=GameState.imageNames[officerId];
				Bitmap newBmp=BitmapFactory.decodeStream(gallery.context.getAssets().open(fn));
				viewHolder.image.setImageBitmap(newBmp);				
			}else{
				Bitmap newBmp = BitmapFactory.decodeFile(path);
				viewHolder.image.setImageBitmap(newBmp);
			}
		} catch (Exception e) {
		}
		view.setBackgroundResource(itemBackground);

		return view;
	}

}

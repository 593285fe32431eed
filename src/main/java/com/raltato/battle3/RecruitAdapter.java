/*
 * Adapter that draws each recruitable person in a RecruitGallery as a card with a portrait and
 * description text. Count and text come from the gallery's arrays, so the cards reflect whatever
 * loadRecruits last filled. Items are identified only by their position. Each card's background
 * comes from a theme attribute read once in the constructor.
 */
package com.raltato.battle3;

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

public class RecruitAdapter extends BaseAdapter {
	 
	private Context context;
	int backgroundRes;
	final RecruitGallery gallery;
	public RecruitAdapter(RecruitGallery gallery,Context context){
		this.gallery = gallery;
		this.context=context;
		
		 // The resource id is read once; 0 is returned if the theme lacks the attribute.
		 TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
	     backgroundRes = a.getResourceId(0,0); 
	     a.recycle();

	}
	@Override
	public int getCount() {
		// The count uses ids, while text and image use descriptions and recruitIds; loadRecruits
		// sizes all of them to the same length.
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
		// A fresh view is inflated on every call, so the recycled convertView is not reused.
		convertView=LayoutInflater.from(context).inflate(R.layout.gridview_list, null);
		GridItemHolder holder=new GridItemHolder();
		
		holder.image=(ImageView) convertView.findViewById(R.id.grid_image);
		
		
		// Minimum width and height are both two thirds of the screen height, giving a square
		// portrait area.
		holder.image.setMinimumHeight(GameState.screenHeight*2/3);
		holder.image.setMinimumWidth(GameState.screenHeight*2/3);
		holder.time=(TextView) convertView.findViewById(R.id.grid_time);
		convertView.setTag(holder);
		
		holder.time.setText(gallery.descriptions[position]);

		holder.time.setTextSize(17);
		holder.time.setTextColor(Color.WHITE);    
		
		int id=gallery.recruitIds[position];
		 
		// prefer the portrait on external storage, else fall back to the bundled asset
		try{
			// The person id from recruitIds is used directly as the index into
			// GameState.imageNames.
			String path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/"+GameState.imageNames[id];
			File file=new File(path);
			if (!file.exists()){
				String assetName=GameState.imageNames[id];
				InputStream is=gallery.context.getAssets().open(assetName);
				// Any exception while loading leaves the image empty; the card still shows its
				// text.
				holder.image.setImageBitmap(BitmapFactory.decodeStream(is));
			}else{
				holder.image.setImageBitmap(BitmapFactory.decodeFile(path));
			} 
		}catch (Exception e) {	}

		
		convertView.setBackgroundResource(backgroundRes);
		
		return convertView;
	}
 
}

/*
 * Grid adapter showing one cell for the current province: the governor's name read from the
 * database, plus a portrait image. The constructor reads the cell background from the theme once.
 * getView inflates a fresh cell on each call and runs three chained queries. It then loads the
 * portrait from external storage when the file exists, and from the app assets otherwise.
 */
package com.raltato.ui;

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

import java.io.File;

public class OfficerGridAdapter extends BaseAdapter
{
	private Context context;
	int backgroundResId;
  	final CitySelectGallery owner;
	
	public OfficerGridAdapter(CitySelectGallery owner,Context context1)
	{
		super();
		this.owner = owner;
		context = context1;
		// The first attribute of galleryItemAttrs supplies the cell background; getResourceId
		// returns 0 if the theme lacks it, and the TypedArray must be recycled once read.
		TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		backgroundResId = a.getResourceId(0,0);
		a.recycle();
	}
	@Override
	public int getCount() {
		// Exactly one cell, so getView is only ever asked for position 0.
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
		LayoutInflater inflater =  LayoutInflater.from(context);
    	// convertView is never reused; every call inflates a new layout and holder.
    	convertView = inflater.inflate(R.layout.gridview_list, null);
    	GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView)convertView.findViewById(R.id.grid_image);
		holder.image.setMinimumHeight(common.GameState.cellSize*4/5);
		holder.image.setMinimumWidth(common.GameState.cellSize*8/15);
		holder.time  = (TextView)convertView.findViewById(R.id.grid_time);
		convertView.setTag(holder);
		// Lookup chain: province en_name to province id, province id to the officer's person_id,
		// person_id to the person's name.
		int p_id = owner.dataStore.queryInt("select id from province where en_name='"+common.GameState.currentProvince+"'");
		int person_id = owner.dataStore.queryInt("select person_id from officer where p_id="+p_id);
        String v = owner.dataStore.queryText("select name from person where id="+person_id);
    	holder.time.setText(String.valueOf(common.GameState.provinceName) + "\u592A\u5B88 - " + v);
    	holder.time.setTextSize(17);
    	holder.time.setTextColor(Color.WHITE);
    	 
    	// no governor assigned: show a default portrait
    	if(person_id <=0){
    		person_id = 10;
    	}
    	// Any failure while loading the image, such as a missing asset or an out-of-range index
    	// into imageFiles, is swallowed and leaves the cell without a portrait.
    	try{
    		// prefer the portrait on external storage, else the bundled asset
    		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/"+common.GameState.imageFiles[person_id]);
    		if(!file.exists()){
    			holder.image.setImageBitmap(BitmapFactory.decodeStream(owner.context.getAssets().open(common.GameState.imageFiles[person_id])));
    		}else{
    			holder.image.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/"+common.GameState.imageFiles[person_id]));
    		}
    		
    	}catch(Exception e){}
    	
		// The background from the theme, or 0 when none was found, is applied last, after the
		// content is filled in.
		convertView.setBackgroundResource(backgroundResId);
		return convertView;
	}
}

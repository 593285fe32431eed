/*
 * Supplies a gallery with one card per entry of shopGallery.positions, each showing a name and a
 * portrait chosen by GameState.currentProvince. Every card is the same for a given province,
 * because getView ignores the position and inflates a fresh gridview_list layout on each call. The
 * item background comes from the theme attribute read once in the constructor.
 */
package com.raltato.ui;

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

public class CityGridAdapter extends BaseAdapter {
	private Context context;
	int itemBg;
	final ShopGallery shopGallery;
	public CityGridAdapter(ShopGallery shopGallery,Context c) {
		this.shopGallery=shopGallery;
		context = c;
		// Reads the first attribute of ThemeAttrs.galleryItemAttrs as a resource id, falling back
		// to 0, then recycles the TypedArray.
		TypedArray a = c.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		itemBg = a.getResourceId(
				0,
				0);
		a.recycle();
	}

	public int getCount() {
		return shopGallery.positions.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);// 视图容器
		// convertView is never reused, so every call performs a full inflate.
		convertView = inflater.inflate(R.layout.gridview_list, null);// 获取自定义布局gridview_list
		// 初始化相关参数
		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
		// Both minimums come from screen height alone; a 1500-pixel screen gives at least 1200
		// tall and 800 wide.
		holder.image.setMinimumHeight(GameState.screenHeight * 4 / 5);
		holder.image.setMinimumWidth(GameState.screenHeight * 8 / 15);

		holder.time = (TextView) convertView.findViewById(R.id.grid_time);
		convertView.setTag(holder);
		// Provinces not listed here keep the layout's default text.
		if(GameState.currentProvince.equals("rierman")){
			holder.time.setText("葛洪");
		}else if(GameState.currentProvince.equals("shenyang")){
			holder.time.setText("毕升");
		}else if(GameState.currentProvince.equals("taiwan")){
			holder.time.setText("西门庆");
		}else if(GameState.currentProvince.equals("nverguo")){
			holder.time.setText("调教女王");
		}else if(GameState.currentProvince.equals("buliedian")){
			holder.time.setText("华佗");
		}
		
		holder.time.setTextSize(17);
		holder.time.setTextColor(Color.WHITE);

		// 赋值给各个参数
		Bitmap bm=null;
		// Only taiwan and nverguo have their own portrait; every other province, including those
		// named above, uses the gehong image.
		if(GameState.currentProvince.equals("taiwan")){
			bm = GameState.loadBitmap(context, R.drawable.ximenqing);
		}else if(GameState.currentProvince.equals("nverguo")){
			bm = GameState.loadBitmap(context, R.drawable.sm_queen);
			}else{
			bm = GameState.loadBitmap(context, R.drawable.gehong);
		}
		
		holder.image.setImageBitmap(bm);

		convertView.setBackgroundResource(itemBg);

		return convertView;
	}
}

/*
 * Feeds MonsterGallery one card per entry of its baseValues array, each showing the description
 * text and the image at the same position. The owner's arrays must be filled, as initMonsters
 * does, before the gallery asks for views. descriptions and images need at least as many entries
 * as baseValues. The item background is read once from the theme in the constructor.
 */
package com.raltato.ui;

import android.content.Context;
import android.content.res.TypedArray;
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

public class MonsterAdapter extends BaseAdapter {
	final MonsterGallery owner;

	public MonsterAdapter(MonsterGallery shopGallery, Context c) {
		this.owner = shopGallery;
		context = c;
		TypedArray a = c.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		itemBg = a.getResourceId(0, 0);
		a.recycle();
	}

	private Context context;
	int itemBg;

	public int getCount() {
		return owner.baseValues.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);// 视图容器
		// A new layout is inflated on every call, and convertView is never reused.
		convertView = inflater.inflate(R.layout.gridview_list, null);// 获取自定义布局gridview_list
		// 初始化相关参数
		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
		// Only a minimum height is set, two thirds of the screen height; e.g. 800 for a 1200-pixel
		// screen.
		holder.image.setMinimumHeight(GameState.screenHeight * 2 / 3);
		holder.time = (TextView) convertView.findViewById(R.id.grid_time);
		convertView.setTag(holder);

		holder.time.setText(owner.descriptions[position]);

		holder.time.setTextSize(17);
		holder.time.setTextColor(Color.WHITE);

		// 赋值给各个参数
		holder.image.setImageResource(owner.images[position]);

		convertView.setBackgroundResource(itemBg);

		return convertView;
	}
}

/*
 * Builds the rows of ShopListView. Each row is a button showing the level-prefixed name, and its
 * listener carries the row's shangdian id, raw name and level.
 */
package com.raltato.crafting;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.raltato.R;

public class ShopListAdapter extends BaseAdapter{
	final ShopListView shopView;
	private LayoutInflater mInflater; 
	public ShopListAdapter(ShopListView view, Context context) {
		this.shopView = view;
        this.mInflater = LayoutInflater.from(context);
	}
	/**
	 * The row count comes from shopView.items, which refresh fills before it creates this adapter.
	 */
	public int getCount() {return shopView.items.size();}
	public Object getItem(int position) {return null;}
	public long getItemId(int position) {return 0;}
	/**
	 * A fresh row is inflated on each call. Here "id" holds a shangdian id rather than a baowu row
	 * id, and "title2" holds the untrimmed name.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.keji, null);
		Button itemName=(Button)view.findViewById(R.id.view_btn);
		itemName.setTextSize(17);
		itemName.setTextColor(Color.WHITE);
		itemName.setBackgroundResource(R.drawable.bg_main_black);
		itemName.setText((String)shopView.items.get(position).get("title")+"　　");
		String treasureName=(String)shopView.items.get(position).get("title2");
		//保存神器ID
		int itemId=(Integer)shopView.items.get(position).get("id");
		int num=(Integer)shopView.items.get(position).get("num");
		itemName.setOnClickListener(new ShopAdapterClickListener(this,itemId,treasureName,num));
		return view;
	}
}

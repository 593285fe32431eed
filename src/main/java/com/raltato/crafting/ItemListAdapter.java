/*
 * Supplies ItemListView's rows to the list. Each row shows a button with the level-prefixed item
 * name and a text naming the inlaid gem, and the button's listener carries that row's id, gem text
 * and level.
 */
package com.raltato.crafting;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;

public class ItemListAdapter extends BaseAdapter{
	final ItemListView owner;
	private LayoutInflater mInflater; 
	public ItemListAdapter(ItemListView treasureView, Context context) {
		this.owner = treasureView;
        this.mInflater = LayoutInflater.from(context);
	}
	/**
	 * The row count comes straight from owner.items, so refresh must fill items before it sets
	 * this adapter.
	 */
	public int getCount() {return owner.items.size();}
	public Object getItem(int position) {return null;}
	public long getItemId(int position) {return 0;}
	/**
	 * A fresh row is inflated on each call, and the Integer casts rely on loadItems storing boxed
	 * ints under "id" and "num".
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.keji, null);
		Button itemName=(Button)view.findViewById(R.id.view_btn);
		TextView title=(TextView)view.findViewById(R.id.title);
		itemName.setTextSize(17);
		itemName.setTextColor(Color.WHITE);
		itemName.setBackgroundResource(R.drawable.bg_main_black);
		itemName.setText((String)owner.items.get(position).get("title")+"　　");
		title.setTextSize(17);
		title.setTextColor(Color.WHITE);
		title.setText("已镶嵌"+(String)owner.items.get(position).get("title2"));
		//保存ID
		String treasureName=(String)owner.items.get(position).get("title2");
		int itemId=(Integer)owner.items.get(position).get("id");
		int num=(Integer)owner.items.get(position).get("num");
		itemName.setOnClickListener(new ItemAdapterClickListener(this,itemId,treasureName,num));
		return view;
	}
}

/*
 * Turns EquipListView's items list into ListView rows, one button per row. getCount reads
 * owner.items directly, so items must be loaded before this adapter is attached.
 */
package com.raltato.equipment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.raltato.R;

import java.util.Map;

public class EquipAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	final EquipListView owner;

	public EquipAdapter(EquipListView owner, Context ctx) { 
	
		this.owner = owner;
		layoutInflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return owner.items.size();
	}

	public Object getItem(int item) {			
	   return null;
	}
	public long getItemId(int id) {
		return 0;
	}
	public View getView(int position, View view, ViewGroup parent) {
		// A fresh row is inflated on every call, so any recycled view passed in is discarded.
		view = layoutInflater.inflate(R.layout.zhuangbei, null);
		Button btn = (Button)view.findViewById(R.id.view_btn) ;
		btn.setTextSize(17);
		btn.setTextColor(Color.WHITE);
		btn.setBackgroundResource(R.drawable.button_5);
		btn.setText((String) owner.items.get(position).get("title")+"　　");
		owner.items.get(position).get("title");
		// Row id 0 is the unequip entry that loadItems puts first; other ids are baowu row ids
		// taken from the query.
		int status = (Integer) owner.items.get(position).get("id");
		btn.setOnClickListener(new EquipItemClickListener(this, status));
		return view;		
	 }
}

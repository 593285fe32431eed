/*
 * Turns the items loaded by TreasureListView into list rows, one button per item. Each button's
 * click carries the item's row id, raw name and level.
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

import java.util.Map;

public class TreasureListAdapter extends BaseAdapter {

	final TreasureListView owner;
	private LayoutInflater inflater;
	
	public TreasureListAdapter(TreasureListView treasureListView,Context context) {
		super();
        owner=treasureListView;
		inflater = LayoutInflater.from(context);
	
	}

	@Override
	public int getCount() {
		// Reads owner.items directly, so TreasureListView.reload must have filled it before this
		// adapter is attached.
		return owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no recycled row
		// carries over an earlier listener.
		View view = inflater.inflate(R.layout.keji, null);
		Button btn = (Button) view.findViewById(R.id.view_btn);
		btn.setTextSize(17);
		btn.setTextColor(Color.WHITE);
		btn.setBackgroundResource(R.drawable.bg_main_black);
		// The label is the level text plus the name, padded with two full-width spaces.
		btn.setText(((String)owner.items.get(i).get("title")+"　　"));

		String m=(String)owner.items.get(i).get("title2");
		int id=(Integer) owner.items.get(i).get("id");
		int num=(Integer) owner.items.get(i).get("num");
		btn.setOnClickListener(new ShopItemBuyListener(this,id,m,num));
		return view;
	}

}

/*
 * Feeds TreasureListView.items to the list. Each row inflates R.layout.keji, shows the
 * level-prefixed title on a button and the gem status beside it, and wires the button to a
 * TreasureItemClickListener that carries the row's baowu id and plain name.
 */
package com.raltato.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;

public class TreasureAdapter extends BaseAdapter {
	final TreasureListView view;
	private LayoutInflater mInflater;

	public TreasureAdapter(TreasureListView v, Context context) {
		super();
		view = v;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * items is read on every call, so refresh must assign it before the adapter is installed.
	 */
	public int getCount() {
		return view.items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A fresh row is inflated on every call, ignoring convertView, so each button's listener
	 * always matches its current position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.keji, null);
		Button btn = (Button) convertView.findViewById(R.id.view_btn);
		btn.setTextSize(17);
		btn.setTextColor(Color.WHITE);
		btn.setBackgroundResource(R.drawable.bg_main_black);
		// The trailing full-width spaces pad the button text.
		btn.setText((String) view.items.get(position).get("title") + "　　");
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setTextSize(17);
		title.setTextColor(Color.WHITE);
		title.setText((String) view.items.get(position).get("title3"));
		final String treasurename = (String) view.items.get(position).get(
				"title2");
		final int id = (Integer) view.items.get(position).get("id");
		btn.setOnClickListener(new TreasureItemClickListener(this, id,
				treasurename));
		return convertView;
	}
}

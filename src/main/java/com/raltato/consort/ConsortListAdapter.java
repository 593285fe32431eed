/*
 * Feeds ConsortListView.consorts into a list. Each row map from loadConsorts becomes one inflated
 * keji row: the button shows title and holder name, the text line shows the shuoming field, and a
 * click goes to a ConsortClickListener carrying that row's id, title, info and gid. The row count
 * follows the size of owner.consorts, so refresh sets a new adapter after reloading.
 */
package com.raltato.consort;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;


public class ConsortListAdapter extends BaseAdapter {
	final ConsortListView owner;
	private LayoutInflater mInflater;

	public ConsortListAdapter(ConsortListView owner, Context context) {
		this.owner = owner;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return owner.consorts.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row, and the ViewHolder is only stored as that view's tag.
		ViewHolder holder = new ViewHolder(owner);
		View view = mInflater.inflate(R.layout.keji, null);
		holder.useButton = (Button) view.findViewById(R.id.view_btn);
		holder.useButton.setText(((String) owner.consorts.get(position).get("title")) + " "
				+ ((String) owner.consorts.get(position).get("info")));
		view.setTag(holder);

		holder.useButton.setBackgroundResource(R.drawable.bg_main_black);
		
		holder.useButton.setTextSize(18);
		holder.useButton.setTextColor(Color.WHITE);

		holder.nameView = (TextView) view.findViewById(R.id.title);
		holder.nameView.setTextSize(17);
		holder.nameView.setTextColor(Color.WHITE);
		holder.nameView.setText((String) owner.consorts.get(position).get("shuoming"));
		
		// All four map values are cast to String, so loadConsorts must store them as Strings; gid
		// is built with "" + id for that reason.
		String title = ((String)owner.consorts.get(position).get("title"));
		String info = (String)owner.consorts.get(position).get("info");
		String id =  (String)owner.consorts.get(position).get("id");
		String gid =  (String)owner.consorts.get(position).get("gid");
		holder.useButton.setOnClickListener(new ConsortClickListener(this, position, id,title,info,gid));

		return view;
	}
}

/*
 * Adapter that renders each string of a MessageListView as a single white text row. It inflates
 * the alert layout per row and sizes the text through GameState.scaledTextSize.
 */
package com.raltato.game;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltato.R;
import common.GameState;

public class MessageAdapter extends BaseAdapter {
	final MessageListView data;
	private LayoutInflater inflater;

	public MessageAdapter(MessageListView listView, Context context) {
		this.data = listView;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.items.length;
	}

	@Override
	public Object getItem(int position) {
		// Rows expose no item object or stable id; these methods always return null and 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MessageHolder holder = new MessageHolder(data);
		// A new row is inflated on every call; the recycled convertView is never reused.
		convertView = inflater.inflate(R.layout.alert, null);
		holder.infoText = (TextView) convertView.findViewById(R.id.alert_info);
		holder.infoText.setText(data.items[position]);
		// The base size 19 is passed through GameState.scaledTextSize rather than used directly.
		holder.infoText.setTextSize(GameState.scaledTextSize(19));
		holder.infoText.setTextColor(Color.WHITE);
		convertView.setTag(holder);
		return convertView;
	}

}

/*
 * Adapter that fills a fixed ten-cell card grid from the parallel arrays of a CardGridView. Each
 * cell shows the name at its position as white 16sp text above the drawable at the same index.
 * Each image gets its own CardClickListener that points back to this adapter.
 */
package com.raltato.game;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.dialog.GridItemHolder;

public class CardAdapter extends BaseAdapter {
	final CardGridView data;

	private Context context;

	public CardAdapter(CardGridView data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Fixed at ten to match the ten entries in imageIds and names; a larger count would index
		// past both arrays.
		return 10;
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

		// Inflates a new cell on every call and ignores the recycled convertView, so no cell is
		// reused.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.gridview_list, null);

		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
		holder.time = (TextView) convertView.findViewById(R.id.grid_time);
		convertView.setTag(holder);
		// flags must already be allocated by setupGrid, or this read fails before any cell is
		// built.
		if (data.flags[position] == 1) {
		
		} 
		holder.time.setText(data.names[position] + "");
		holder.time.setTextSize(16);
		holder.time.setTextColor(Color.WHITE);
		holder.image.setImageResource(data.imageIds[position]);
		holder.image.setClickable(true);
		holder.image.setOnClickListener(new CardClickListener(this));
		return convertView;
	}

}

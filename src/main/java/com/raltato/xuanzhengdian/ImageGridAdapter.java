/*
 * Supplies the cells of ImageGridView. For each position, getView inflates gridview_list and puts
 * grid.labels[position] as the caption over grid.images[position]. It also attaches a
 * GridItemClickListener that carries that position. The grid owns the data and the adapter only
 * reads it, so calling refresh on the grid rebuilds every cell from the current arrays.
 */
package com.raltato.xuanzhengdian;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import common.GameState;

public class ImageGridAdapter extends BaseAdapter {
	final ImageGridView grid;
	private Context context;
	private LayoutInflater inflater;

	public ImageGridAdapter(ImageGridView gridView, Context context) {
		super();
		grid = gridView;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Fixed at six cells, however many rows loadOfficers read.
		return 6;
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
		// convertView is not reused; every call inflates a new cell and creates a new holder.
		LayoutInflater eview = LayoutInflater.from(context);
		View view = eview.inflate(R.layout.gridview_list, null);
		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) view.findViewById(R.id.grid_image);
		holder.time = (TextView) view.findViewById(R.id.grid_time);
		view.setTag(holder);

		holder.time.setText(grid.labels[position]);
		holder.time.setTextSize(GameState.scaledTextSize(14));
		holder.time.setTextColor(Color.WHITE);
		holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.image.setImageResource(grid.images[position]);
		// 添加点击事件
		view.setClickable(true);
		// Each cell gets its own listener so the click knows which position it came from.
		view.setOnClickListener(new GridItemClickListener(this, position));
		return view;
	}
}

/*
 * Supplies the six cells of the building grid: each cell is inflated from the grid item layout,
 * shows the matching description text and icon of the grid, and sends taps on the icon to a
 * BuildingClickListener bound to that position.
 */
package com.raltato.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;

/** 建筑物表格显示对象.
 *  @see GridView
 */
public class BuildingAdapter extends BaseAdapter {
	final BuildingGrid grid;//父类指针
	private LayoutInflater inflater;//布局对象指针
	private Context context;//绘图上下文

	/** 构造函数
	 * 
	 * @param g
	 *            所在表格对象
	 * @param c
	 *            上下文指针
	 */
	public BuildingAdapter(BuildingGrid g, Context c) {
		this.grid = g;
		this.context = c;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Fixed at six to match the length of the grid's name, icon and description arrays, so
		// positions 0 to 5 index them directly.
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
		View v = LayoutInflater.from(this.context).inflate(
				 R.layout.gridview_list, null);
		GridItemHolder holder = new GridItemHolder();
		holder.image = ((ImageView) v.findViewById(R.id.grid_image));
		holder.time = ((TextView) v.findViewById(R.id.grid_time));
		v.setTag(holder);
		// BuildingGrid.loadBuildings fills this text before it sets the adapter, so it already
		// holds the count and remaining-turn lines.
		holder.time.setText(this.grid.buildingDescriptions[position]);
		holder.time.setTextSize(16);
		holder.time.setTextColor(Color.WHITE);
		holder.image.setImageResource(this.grid.buildingIcons[position]
				.intValue());
		holder.image.setClickable(true);
		holder.image.setOnClickListener(new BuildingClickListener(this,
				position));
		return v;
	}
}

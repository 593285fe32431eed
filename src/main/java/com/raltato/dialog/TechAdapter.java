/*
 * Feeds four wonder entries from a WonderGrid to a grid view. Each cell is inflated with the
 * grid's wonder name and icon, and a TechClickListener bound to that position is attached to its
 * image.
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

public class TechAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater inflater;
		final WonderGrid info;
		
		public TechAdapter(WonderGrid info, Context c) {
			this.info = info;
			context = c;
			inflater = LayoutInflater.from(context);
		}

		@Override
    public int getCount() {
			// Fixed at four entries, so the WonderGrid's arrays need at least four items.
			return 4;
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
	    LayoutInflater inflater = LayoutInflater.from(context);
	    // A new view is inflated on every call and convertView is ignored.
	    View view = inflater.inflate(R.layout.gridview_list, null );
	    GridItemHolder holder = new GridItemHolder();
	    holder.image = (ImageView) view.findViewById(R.id.grid_image);
			holder.time = (TextView) view.findViewById(R.id.grid_time);
			view.setTag(holder);
			holder.time.setText(info.wonderNames[position]);
			holder.time.setTextSize(16);
			holder.time.setTextColor(Color.WHITE);
			holder.image.setImageResource(info.wonderIcons[position]);
			holder.image.setClickable(true);
			holder.image.setOnClickListener(new TechClickListener(this, position));
	    return view;
    }
	}

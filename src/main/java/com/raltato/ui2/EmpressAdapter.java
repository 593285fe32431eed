/*
 * Supplies gallery cells for EmpressGallery, one per entry of the gallery's slots array. Each cell
 * is inflated fresh, with a large portrait loaded from external storage and a caption chosen from
 * a database value. The background drawable comes from a theme attribute read once in the
 * constructor.
 */
package com.raltato.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.ThemeAttrs;
import com.raltato.dialog.GridItemHolder;

import common.GameState;

public class EmpressAdapter extends BaseAdapter {
	private Context context;
	int backgroundResId;
	final EmpressGallery gallery;

	public EmpressAdapter(EmpressGallery gallery, Context context) {
		this.gallery = gallery;
		this.context = context;
		// Index 0 of the styled attributes is read; if the theme lacks it, the resource id falls
		// back to 0.
		TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		backgroundResId = a.getResourceId(0, 0);
		a.recycle();
	}

	@Override
	public int getCount() {
		return gallery.slots.length;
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
		convertView = LayoutInflater.from(context).inflate(
				R.layout.gridview_list, null);
		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
		// Sizes scale with screen height in integer math: a height of 800 gives a minimum of 640
		// tall and 800*8/15 = 426 wide.
		holder.image.setMinimumHeight(GameState.screenHeight * 4 / 5);
		holder.image.setMinimumWidth(GameState.screenHeight * 8 / 15);
		holder.time = (TextView) convertView.findViewById(R.id.grid_time);
		convertView.setTag(holder);
		int friend = gallery.dbHelper
				.queryInt("select army_skill from fuqi where id=5");
		// Only the values 19 or 29 in army_skill of fuqi row 5 select the alternate caption; any
		// other value gets the plain one.
		if (friend == 19 || friend == 29)
			holder.time.setText("真正的太后");
		else
			holder.time.setText("太后");
		holder.time.setTextSize(17);
		holder.time.setTextColor(Color.WHITE);

		String sdcard = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		// decodeFile yields null when the file is absent or cannot be decoded, which leaves the
		// image view empty.
		Bitmap bm = BitmapFactory.decodeFile(sdcard + "/raltato/taihou.jpg");
		holder.image.setImageBitmap(bm);
		convertView.setBackgroundResource(backgroundResId);
		return convertView;
	}
}

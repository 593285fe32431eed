/*
 * Supplies SpiritGallery rows from its parallel arrays, using title and name for the caption and
 * personIds for the portrait. The image file name comes from GameState.imageFiles by person id. It
 * is read from external storage or, failing that, from assets.
 */
package com.raltato.ui3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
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

import java.io.File;

public class SpiritGridAdapter extends BaseAdapter {

	private Context context;

	public SpiritGridAdapter(SpiritGallery c, Context c2) {
		gallery = c;
		context = c2;
		TypedArray a = c2.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
        backgroundRes = a.getResourceId(0, 0);
        a.recycle();
	}
	public int getCount() {
		// levels has the row count because reloadList allocates levels, titles, names and
		// personIds with the same size.
		return gallery.levels.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/*
	 * 设定所需要加载的View 使用gridview_list.xml
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = LayoutInflater.from(context)
				.inflate(R.layout.gridview_list, null);
		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) rowView.findViewById(R.id.grid_image);
		// The minimum image size follows screen height only: 4/5 of it tall and 8/15 of it wide.
		holder.image.setMinimumHeight(GameState.screenHeight*4/5);
		holder.image.setMinimumWidth(GameState.screenHeight*8/15);
		holder.time = (TextView) rowView.findViewById(R.id.grid_time);
		rowView.setTag(holder);

		holder.time.setText(gallery.titles[position]+" - "+gallery.names[position]);
		holder.time.setTextSize(17);// 设定文字尺寸
		holder.time.setTextColor(0xFFFFFFFF); // 设定文字颜色

		// The person id, not the row position, indexes GameState.imageFiles. An out-of-range id or
		// a missing file throws inside the try, which leaves the image blank.
		int id = gallery.personIds[position];
		try{
			String imageFileName = Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/"+GameState.imageFiles[id];
			if(!new File(imageFileName).exists()) {
				imageFileName = GameState.imageFiles[id];
        	  holder.image.setImageBitmap(BitmapFactory.decodeStream(gallery.context.getAssets().open(imageFileName)));
			}
          else 
            holder.image.setImageBitmap(BitmapFactory.decodeFile(imageFileName));
		}catch (Exception e) {
        }
		rowView.setBackgroundResource(backgroundRes);
		return rowView;
	}

	int backgroundRes;
    final SpiritGallery gallery;
}

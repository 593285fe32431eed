/*
 * Supplies one grid cell per entry of the gallery's idList, labelled with the matching nameList
 * entry and showing an image from a .jpg file named by the zero-padded id. The file is looked up
 * in the raltato folder of external storage first, falling back to the asset of the same name. An
 * outer try wraps the whole image and background step, so a failure anywhere there still returns
 * the inflated view. The cell background comes from a theme attribute read once in the
 * constructor.
 */
package com.raltato.hougong;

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

import java.io.File;

public class JpgGalleryAdapter extends BaseAdapter {

	final Gallery_view gallery; private Context context;

	int background;

	public JpgGalleryAdapter(Gallery_view g, Context c) {
		this.gallery = g;
		this.context = c;

		// Index 0 of galleryItemAttrs is the cell background; if it is unset, the value 0 leaves
		// the cell without a background.
		TypedArray a = c.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		background = a.getResourceId(0, 0);
		a.recycle();
	}


	public int getCount() {
		// nameList is read at the same positions, so it must be at least as long as idList.
		return gallery.idList.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Inflates a new view on each call and ignores the recycled view argument.
		View selectView = LayoutInflater.from(context).inflate(
				R.layout.gridview_list, null);

		GridItemHolder grid_holder = new GridItemHolder();
		grid_holder.image = (ImageView) selectView
				.findViewById(R.id.grid_image);
		// Minimum size follows screen height: a height of 1200 gives 960 tall by 640 wide.
		grid_holder.image.setMinimumHeight(GameState.screenHeight * 4 / 5);
		grid_holder.image.setMinimumWidth(GameState.screenHeight * 8 / 15);
		grid_holder.time = (TextView) selectView
				.findViewById(R.id.grid_time);

		// 绑定ViewHolder对象
		selectView.setTag(grid_holder);

		// 设置TextView显示的内容
		grid_holder.time.setText(gallery.nameList[position]);
		grid_holder.time.setTextSize(17);
		grid_holder.time.setTextColor(Color.WHITE);
		
		try{		
		// Pads the id to three digits: 5 gives "005", 58 gives "058", and ids of 100 or more are
		// left unpadded.
		String fs = "" + gallery.idList[position];
		if (gallery.idList[position] < 10){
			fs = "00" + gallery.idList[position];
		}
		else if (gallery.idList[position] < 100){
			fs = "0" + gallery.idList[position];
		}
		try {
			String file = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/raltato/girl_fs" + fs + ".jpg";
			File f = new File(file);
			// A file on external storage overrides the bundled asset with the same name.
			if (f.exists() == false) {
				String assetFileName = "girl_fs" + fs + ".jpg";
				Bitmap bitmap = BitmapFactory.decodeStream(gallery.context
						.getAssets().open(assetFileName));
				grid_holder.image.setImageBitmap(bitmap);				
			} else {
				grid_holder.image.setImageBitmap(BitmapFactory.decodeFile(file));
			}
		} catch (Exception e) {

		}
		// If anything in the outer block throws, the background may stay unset, but the view is
		// still returned with its label.
		selectView.setBackgroundResource(background); }catch(Exception e){}
		return selectView;
	}
}

/*
 * Adapter that turns each entry of a GirlGridView's labels and ids arrays into a grid cell holding
 * a text label and an image read from external storage. The row count is the view's count field.
 * For each position it looks up the image number in the database, zero-pads it to three digits to
 * build the file name, picks a sample size from the file length and decodes the bitmap. Clicking
 * the image hands the position to a GirlClickListener.
 */
package com.raltato.hougong;

import android.content.Context;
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
import com.raltato.dialog.GridItemHolder;

import java.io.File;

public class GirlGridAdapter extends BaseAdapter {

	final GirlGridView owner;

	public GirlGridAdapter(GirlGridView girlGridView, Context context) {
		super();
		this.context = context;
		this.owner = girlGridView;
	}

	public int getCount() {
		return owner.count;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	private Context context;

	public View getView(int position, View convertView, ViewGroup parent) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.gridview_list, null);
		GridItemHolder gridItem = new GridItemHolder();

		gridItem.image = (ImageView) view.findViewById(R.id.grid_image);
		gridItem.time = (TextView) view.findViewById(R.id.grid_time);

		view.setTag(gridItem);

		// labels and ids share indexes, both filled row by row in GirlGridView.loadItems.
		gridItem.time.setText(owner.labels[position]);
		gridItem.time.setTextSize(16);
		gridItem.time.setTextColor(Color.WHITE);

		// Cells use a fifth of the screen width, matching the column width the grid sets.
		int img_width2 = common.GameState.screenWidth / 5;
		gridItem.image.setMaxHeight(img_width2);
		gridItem.image.setMaxWidth(img_width2);
		gridItem.image.setMinimumHeight(img_width2);
		int imgId = owner.dbHelper.queryInt("select img_id from gongzhu where id="
				+ owner.ids[position]);
		String img_v = imgId + "";
		// Pads to three digits: 7 becomes 007, 42 becomes 042, and 123 stays 123.
		if (imgId < 10) {
			img_v = "00" + imgId;
		} else if (imgId < 100) {
			img_v = "0" + imgId;
		}
		String fileName = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/raltato/girl_fs"
				+ img_v
				+ ".hdcg";

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;

		// Larger files are sampled down more coarsely
		File file1 = new File(fileName);
		// Example: a 150000-byte file gives 150000/20000 = 7, while a 600000-byte file gives
		// 600000/60000 = 10. The step at the limit is sharp: 199999 bytes gives 9 and 200000 gives
		// 3. Files under 20000 bytes give 0, which the decoder treats as 1.
		if (file1.length() < 200000) {
			options.inSampleSize = (int) (file1.length() / 20000);
		} else {
			options.inSampleSize = (int) (file1.length() / 60000);
		}
		Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
		gridItem.image.setImageBitmap(bitmap);
		gridItem.image.setClickable(true);
		gridItem.image.setOnClickListener(new GirlClickListener(this, position));

		return view;
	}
}

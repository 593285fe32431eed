/*
 * Holds one grid cell's image and caption views; the adapter stores it as the cell's tag.
 */
package com.raltato.xuanzhengdian;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder {
	ImageView image;
	TextView time;

	GridItemHolder() {
		super();
	}
}

/*
 * Holds one grid cell's image and text views; both grid adapters store it as the view's tag.
 */
package com.raltato.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public class GridItemHolder{
	public ImageView image;
	public TextView time;
}

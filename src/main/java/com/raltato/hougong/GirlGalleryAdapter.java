/*
 * Serves a single page: GirlGallery's gridView, resized to the full screen on each call. The same
 * view object comes back every time, never recycled or rebuilt. getItem and getItemId return the
 * position itself, which with one page is 0.
 */
package com.raltato.hougong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

// GirlGallery's one page: the concubines' grid (GirlGridView)
public class GirlGalleryAdapter extends BaseAdapter {

	final GirlGallery owner;
	private Context context;

	public GirlGalleryAdapter(GirlGallery girlGallery, Context context) {
		this.owner = girlGallery;
		this.context = context;
	}

	public int getCount() {
		return 1;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		owner.gridView.setLayoutParams(new Gallery.LayoutParams(common.GameState.screenWidth,
				common.GameState.screenHeight));
		return owner.gridView;
	}
}

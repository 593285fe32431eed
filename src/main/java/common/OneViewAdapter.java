package common;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Gallery;

/** A gallery's one item: the view its holder has built, laid out screen-wide (the gallery adapters of dialog, game, battle2, xuanzhengdian). */
public abstract class OneViewAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		// The count is always 1, so the only position a gallery passes to getItem and getItemId is
		// 0.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// the item, the given height tall
	protected static View screenWide(View view, int height) {
		// A Gallery child needs Gallery.LayoutParams, and the full screen width lets the single
		// item fill the gallery.
		view.setLayoutParams(new Gallery.LayoutParams(GameState.screenWidth, height));
		return view;
	}
}

package com.raltato.emperor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.ThemeAttrs;
import com.raltato.dialog.GridItemHolder;

/**
 * Builds one cell per gallery entry. The count comes from ids, so titles, subtitles and imgKinds
 * must be at least that long.
 */
public class HellGalleryAdapter extends BaseAdapter {
	final HellGallery gallery;
	
	private Context v1;
	int dv_id;
	

	public HellGalleryAdapter(HellGallery hellgallery, Context context) {
		
		super();
		gallery = hellgallery;
		
		v1 = context;
		// Reads the cell background from theme attribute index 0, with 0 if it is unset. The array
		// is recycled right after the read.
		final TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
          dv_id = a.getResourceId(0, 0);
      	a.recycle();		
	}


@Override
public int getCount() {
	return gallery.ids.length;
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
public View getView(int i, View view, ViewGroup viewgroup) {
	// A fresh view is inflated on every call instead of reusing the view passed in.
	View v = LayoutInflater.from(v1).inflate(R.layout.gridview_list,
			null);
	
	GridItemHolder itemHolder = new GridItemHolder();

	itemHolder.image = (ImageView) v
			.findViewById(R.id.grid_image);

	itemHolder.time = (TextView) v.findViewById(R.id.grid_time);

	
	
	v.setTag(itemHolder);

	itemHolder.time.setText(gallery.titles[i]
			                            + " - " + gallery.subtitles[i]);
	itemHolder.time.setTextSize(17.0F);
	itemHolder.time.setTextColor(Color.WHITE);

	Bitmap bmp;
	int ab=gallery.imgKinds[i];
	// GameState.imageName is set from the entry's kind before loading. The resource passed is the
	// same for every entry.
	common.GameState.imageName=common.GameState.imageNames[ab];
        bmp =common.GameState.loadBitmap(v1,  R.drawable.dicangwang);
     
		itemHolder.image.setImageBitmap(bmp);
	v.setBackgroundResource(dv_id);
	return v;
}

}

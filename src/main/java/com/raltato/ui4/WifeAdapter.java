/*
 * Supplies WifeGallery's cells, one per slot of its levels array. Each cell shows the name of the
 * person in officer slot 7 and a fixed image file from external storage. The cell background is a
 * themed resource read once in the constructor.
 */
package com.raltato.ui4;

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

public class WifeAdapter extends BaseAdapter {
private Context context;
int backgroundRes;
final WifeGallery gallery;

public WifeAdapter(WifeGallery gallery, Context context) {
this.gallery = gallery;
this.context = context;
// Index 0 of ThemeAttrs.galleryItemAttrs gives the cell background, with 0 if the theme leaves it
// undefined; recycle() hands the TypedArray back.
TypedArray array = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
this.backgroundRes = array.getResourceId(0, 0);
array.recycle();
}

public int getCount() {
// levels is reset to length 1 by loadConsorts, giving one cell.
return this.gallery.levels.length;
}

public Object getItem(int position) {
return position;
}

public long getItemId(int position) {
return (long)position;
}

public View getView(int position, View view, ViewGroup parent) {
// A new view is inflated for each position; the passed-in view is not reused.
View convertView = LayoutInflater.from(this.context).inflate(R.layout.gridview_list, (ViewGroup)null);
GridItemHolder holder = new GridItemHolder();
holder.image = (ImageView)convertView.findViewById(R.id.grid_image);
// Minimums scale with screen height: a 1500px-high screen gives 1500 * 4 / 5 = 1200 high and 1500
// * 8 / 15 = 800 wide.
holder.image.setMinimumHeight(GameState.screenHeight * 4 / 5);
holder.image.setMinimumWidth(GameState.screenHeight * 8 / 15);
holder.time = (TextView)convertView.findViewById(R.id.grid_time);
convertView.setTag(holder);
// Queried on each call, so every cell shows the current holder of officer slot 7; trim() strips
// surrounding spaces.
String princeName = this.gallery.dao.queryText("select a.name from person a,officer b where a.id=b.person_id and b.id=7");
holder.time.setText("皇太子 - " + princeName.trim());
holder.time.setTextSize(17.0F);
holder.time.setTextColor(Color.WHITE);
String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
String imagePath = storageRoot + "/raltato/taizi.jpg";
// decodeFile returns null if the file is missing or cannot be decoded, leaving the image empty.
Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
holder.image.setImageBitmap(bitmap);
convertView.setBackgroundResource(this.backgroundRes);
return convertView;
}
}

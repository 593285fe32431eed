/*
 * Grid adapter over ChildGallery's entries. The count comes from game.ids, each cell is inflated
 * fresh from gridview_list, and each cell shows game.labels[position] under an image. The image is
 * loaded with GameState.loadBitmap from game.ids[position]. If that throws, a random one of the
 * first five GameState.childImageIds is shown instead.
 */
package com.raltato.dice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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

 public class DiceGridAdapter extends BaseAdapter {
	int styleBackground;
	private Context context;
	final ChildGallery game;
	public DiceGridAdapter(ChildGallery game, Context context) {
	super();
	this.game = game;
	this.context = context;
	// The theme background is resolved once here. A missing attribute yields 0, and
	// setBackgroundResource(0) then clears the cell background. recycle returns the TypedArray to
	// the system.
	TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
	styleBackground = a.getResourceId(0, 0);
	a.recycle();
	}
	 public int getCount() {
		 return game.ids.length;
	 }
	 public Object getItem(int position) {
	 return position;
	 }
	 public long getItemId(int position) {
	 return position;
	 }
	 /**
	  * convertView is ignored, so every call inflates a new cell.
	  */
	 public View getView(int position, View convertView,
	 ViewGroup parent) {
	 //LayoutInflater创建视图
	 View gridView = LayoutInflater.from(context).inflate(
	 R.layout.gridview_list, null);
	 //初始化内部数据
	 GridItemHolder holder = new GridItemHolder();
	 holder.image = (ImageView) gridView.findViewById(R.id.grid_image);
	 // The image is at least two thirds of the screen height tall, for example 720 px on a 1080 px
	 // screen.
	 holder.image.setMinimumHeight(GameState.screenHeight*2/3);
	 holder.time = (TextView) gridView.findViewById(R.id.grid_time);
	 gridView.setTag(holder);
	 //设置内部数据的呈现
	 holder.time.setText(game.labels[position]);
	 holder.time.setTextSize(17);
	 holder.time.setTextColor(0xFFFFFFFF);
	 try{
	 Bitmap bm = GameState.loadBitmap(context,game.ids[position]);
	 holder.image.setImageBitmap(bm); 
	 }catch(Exception e){
		 // nextInt(5) picks an index from 0 to 4, so childImageIds needs at least five entries.
		 Bitmap bm = GameState.loadBitmap(context,GameState.childImageIds[game.random.nextInt(5)]);
		 holder.image.setImageBitmap(bm); 
	 }
	 gridView.setBackgroundResource(styleBackground);
	 return gridView;
	 }
 }

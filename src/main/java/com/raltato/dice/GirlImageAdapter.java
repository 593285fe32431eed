/*
 * Adapter that supplies one image view for each entry of the owning PrincessGallery's imgIds
 * array. Each picture is found by a zero-padded file name, first in the external storage directory
 * and otherwise in the app assets. Each view is sized relative to GameState.screenHeight, and all
 * views share one background read from the theme in the constructor.
 */
package com.raltato.dice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.raltato.ThemeAttrs;
import common.GameState;

import java.io.File;
import java.io.InputStream;

public class GirlImageAdapter extends BaseAdapter {

  private Context context;

  // background resource id of each image
  int backgroundRes;
final PrincessGallery gallery;
  public GirlImageAdapter(PrincessGallery p,Context pContext) {
	gallery=p;
    context = pContext;

    // 从当前主题中检取背景样式
    TypedArray a = pContext.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
    // Index 0 of ThemeAttrs.galleryItemAttrs; if the theme does not define it, the value falls
    // back to 0.
    backgroundRes = a.getResourceId(0,0);
    a.recycle();
  }

  public int getCount()
  {
	  return gallery.imgIds.length;
  }

  public Object getItem(int position)
  {
    return position;
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
	   ImageView i = new ImageView(context);
	   // Minimum size is 4/5 of the screen height tall and 8/15 of it wide in integer arithmetic;
	   // for example, a height of 1500 gives 1200 by 800.
	   i.setMinimumHeight(GameState.screenHeight * 4/5);
	   i.setMinimumWidth(GameState.screenHeight  * 8/15);

	   int id = gallery.imgIds[position];
	   String ids =  id+"";
	   // Pads the id to three digits: 7 becomes "007", 42 becomes "042", and 123 stays "123".
	   if(id<10 )
		   	  ids = "00"+id;
	   else if(id<100)
		   	  ids = "0"+id;
	    // If opening or decoding fails, the view is still returned with its size, scale type and
	    // background, but it has no bitmap.
	    try{
	      String path =Environment.getExternalStorageDirectory().getAbsolutePath()+"/raltato/girl_fs"+ids+".hdcg";
	      if (!(new File(path)).exists())
	      {
	        path="girl_fs"+ids+".hdcg";
	        InputStream abspath = gallery.context.getAssets().open(path);
	        i.setImageBitmap( BitmapFactory.decodeStream(abspath));
	      }else{
	        i.setImageBitmap(BitmapFactory.decodeFile(path));
	      }
	    }catch(Exception e) {
	    }
	   i.setScaleType(ImageView.ScaleType.FIT_XY);
	   i.setBackgroundResource(backgroundRes);
	   return i;
}
}

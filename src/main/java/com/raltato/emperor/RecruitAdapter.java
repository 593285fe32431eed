/*
 * Supplies one gallery cell per recruitable general, reading labels and person ids from the
 * parallel arrays that RecruitGallery fills. Each cell shows the label in white size-17 text with
 * a portrait, loaded from the raltato folder on external storage when a file of that name exists
 * and otherwise from the app assets.
 */
package com.raltato.emperor;

import android.content.Context;
import android.content.res.TypedArray;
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
import java.io.InputStream;

public class RecruitAdapter extends BaseAdapter {
	final RecruitGallery gallery;
	private Context context;
	int backgroundRes;

	public RecruitAdapter(RecruitGallery recruitgallery, Context context) {
		
		super();
		gallery = recruitgallery;
		this.context = context;
		// Reads the first attribute of the theme's gallery item style; if it is absent
		// getResourceId returns 0, which setBackgroundResource treats as no background.
		TypedArray a = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		backgroundRes = a.getResourceId(0, 0);
		a.recycle();
	}

	public int getCount() {
		// 返回数组的长度
		return gallery.recruitSlots.length;
	}

	public Object getItem(int i) {

		return i;
	}

	public long getItemId(int i) {
		return (long) i;
	}

	// 自定义适配器需要在GETVIEW里面定义ITEM的显示模式。
	public View getView(int i, View view, ViewGroup viewgroup) {
		// 先实例化一个VIEW，它所显示的是GIRDVIEW_LIST.XML
		view = LayoutInflater.from(context).inflate(R.layout.gridview_list,
				null);
		// 根据ID分别找到VIEW里面所对应的IMAGEVIEW和TEXTVIEW
		GridItemHolder holder = new GridItemHolder();
		holder.image = (ImageView) view.findViewById(R.id.grid_image);		
		//设置高度
		holder.image.setMinimumHeight(GameState.screenHeight*2/3);
		holder.image.setMinimumWidth(GameState.screenHeight*2/3);
		holder.time = (TextView) view.findViewById(R.id.grid_time);
		view.setTag(holder);

		// 再赋值。
		
		//显示武将信息
		holder.time
				.setText(gallery.recruitLabels[i]);
		
		holder.time.setTextSize(17);
		holder.time.setTextColor(Color.WHITE);
		
		
		// 显示武将的图片
		int goodsIdInt=gallery.recruitIds[i];
		
		try{
			String pathString = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/raltato/"+GameState.imageNames[goodsIdInt];
			File file = new File(pathString);
			
			
			if (!file.exists()) {//如果不存在			
				
				//从资源里面得到图片fileName
				String fileName=GameState.imageNames[goodsIdInt];
				InputStream is = gallery.context.getAssets().open(fileName);
				
				//设置HOLDER的图片				        
				holder.image.setImageBitmap(BitmapFactory.decodeStream(is));
				
			}else{//如果存在,加载位图
				holder.image.setImageBitmap(BitmapFactory.decodeFile(pathString));		
			}
		}catch(Exception ex){}	
		view.setBackgroundResource(backgroundRes); 
		return view;
	}

}

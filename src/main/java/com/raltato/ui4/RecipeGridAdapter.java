/*
 * Adapter for RecipeGallery that builds one cell per entry of the gallery's recipeIds array,
 * showing the recipe name and its picture. The picture file name is "sp", then the id zero-padded
 * to three digits, then ".png". A copy in the raltato folder on external storage is used first;
 * otherwise the packaged asset of the same name is decoded. Any failure while loading the picture
 * is swallowed, and the cell keeps only its name and themed background.
 */
package com.raltato.ui4;

import android.content.Context;
import android.content.res.AssetManager;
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

import java.io.File;
import java.io.InputStream;

/**
 * 食谱Gallery组件适配器类
 */
public class RecipeGridAdapter extends BaseAdapter {
	/**上下文*/
	private Context context;

	int             backgroundResId;

	/**
	 * 外部类实例
	 */
	final RecipeGallery     recipeGallery;

	/**
	 * 构造函数
	 * 
	 */
	public RecipeGridAdapter(RecipeGallery gallery, Context con) {
		recipeGallery = gallery;
		context = con;

		// Reads the theme's gallery item background once, keeping 0 when it is undefined.
		TypedArray typedArray = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		backgroundResId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
	}

	@Override
	public int getCount() {
		// Follows the array length set by the gallery's last loadRecipes.
		return recipeGallery.recipeIds.length;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Every call inflates a new cell and decodes its picture again; convertView is ignored.
		View convertView2 = inflater.inflate(R.layout.gridview_list, null);

		// 图片展示句柄类
		GridItemHolder gridHolder = new GridItemHolder();
		gridHolder.image = (ImageView) convertView2.findViewById(R.id.grid_image);
		gridHolder.time = (TextView) convertView2.findViewById(R.id.grid_time);

		convertView2.setTag(gridHolder);

		gridHolder.time.setText(recipeGallery.recipeNames[position]);
		gridHolder.time.setTextSize(18);
		gridHolder.time.setTextColor(Color.WHITE);

		//加载菜谱图片
		try {
			int shipuId = recipeGallery.recipeIds[position];
			String imgIndex = "" + shipuId;// 图片索引
			// Pads to three digits: 7 becomes 007, 42 becomes 042, and 123 stays 123.
			if (shipuId < 10) {
				imgIndex = "00" + shipuId;
			} else {
				if (shipuId < 100) {
					imgIndex = "0" + shipuId;
				}
			}

			AssetManager am;
			InputStream input;
			Bitmap bitmap;
			// 获取当前图片文件的全路径
			try {
				String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/raltato/sp" + imgIndex
						+ ".png";
				// 判断文件是否存在，如果存在，则获取该文件：
				File file = new File(fullPath);
				// The external file takes priority; the bundled asset is opened only when that
				// file is absent.
				if (!file.exists()) {
					String sourcePath = "sp" + imgIndex + ".png";

					// 从封装的包中读取图片文件
					am = recipeGallery.context.getAssets();// 获取AssetManager
					input = am.open(sourcePath);
					bitmap = BitmapFactory.decodeStream(input);
					gridHolder.image.setImageBitmap(bitmap);

				} else {
					gridHolder.image.setImageBitmap(BitmapFactory.decodeFile(fullPath));
				}
			} catch (Exception ex) {
			}

			// 更换整体背景
			convertView2.setBackgroundResource(backgroundResId);
		} catch (Exception ex) {
		}
		// 更换整体背景
		convertView2.setBackgroundResource(backgroundResId);

		return convertView2;
	}
}

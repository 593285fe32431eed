/*
 * Adapter that gives a Gallery exactly one page: a new SkillGridView loaded with the page index
 * held by the owning SelectionGallery. The page is sized to the full screen width and eight ninths
 * of the screen height. A theme background resource id is read once in the constructor.
 */
package com.raltato.ui4;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.raltato.ThemeAttrs;

import common.GameState;

/**
 * 详细内容条目页面部件适配器类
 * 
 */
public class DetailPagerAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 资源id
	 */
	int             backgroundResId;

	/**
	 * 外部类实例
	 */
	final SelectionGallery  selectionGallery;

	/**
	 * 构造函数
	 * 
	 */
	public DetailPagerAdapter(SelectionGallery gallery, Context con) {
		selectionGallery = gallery;
		context = con;

		// Reads the first attribute of the gallery item style, keeping 0 when the theme does not
		// define it, and recycles the array right after.
		TypedArray typedArray = context.obtainStyledAttributes(ThemeAttrs.galleryItemAttrs);
		backgroundResId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
	}

	@Override
	public int getCount() {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkillGridView gridView = new SkillGridView(context);
		

		//设置位置
		gridView.loadSkillPage(selectionGallery.position);
		
	
		// E.g. on a 1080 by 1920 screen this gives 1080 by 1706, since 1920*8/9 uses integer
		// division.
		gridView.setLayoutParams(new Gallery.LayoutParams(GameState.screenWidth, GameState.screenHeight * 8 / 9));
		return gridView;
	}
}

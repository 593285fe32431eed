/*
 * A gallery that installs its single-page GalleryAdapter while it is being constructed, so the
 * building grid is created and loaded along with it.
 */
package com.raltato.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Gallery;

/** 建筑物画廊操作对象.
 *  @see GalleryAdapter
 */
public class BuildingGallery extends Gallery {
	/**
	 * Field initializers run after super(c) returns, so getContext() already gives the passed
	 * context here.
	 */
	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
			super.getContext());//对话框构造对象指针
	Context context;// 绘图上下文

	/**构造函数
	 * 
	 * @param c
	 *            上下文指针
	 * */
	public BuildingGallery(Context c) {
		super(c);
		this.context = c;
		loadAdapter();
	}

	/** 加载适配器 */
	public void loadAdapter() {
		setAdapter(new GalleryAdapter(this, this.context));
	}
}

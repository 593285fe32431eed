/*
 * Gallery that holds five parallel per-entry arrays; loadDefaults shrinks them to one entry and
 * hands the gallery to EraGalleryAdapter, which reads the arrays by position.
 */
package com.raltato.battle4;

import android.content.Context;
import android.widget.Gallery;

import common.GameDatabase;

public class EraGallery extends Gallery {

	GameDatabase cache = new GameDatabase();
	int[] ids = new int[80];
	String[] names = new String[80];
	int[] years = new int[80];
	int[] types = new int[80];
	String[] labels = new String[80];

	Context context;

	public EraGallery(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The adapter's count is ids.length, so one item shows; labels keeps its 80-slot array, and
	 * only index 0 is filled and read.
	 */
	public void loadDefaults() {
		ids = new int[1];
		names = new String[1];
		years = new int[1];
		types = new int[1];
		labels[0] = "天帝";
		names[0] = "天帝";
		setAdapter(new EraGalleryAdapter(this, context));
	}
}

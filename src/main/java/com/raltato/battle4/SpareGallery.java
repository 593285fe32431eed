/*
 * Gallery holding five parallel 80-slot arrays, a GameDatabase and a context, the same fields as
 * EraGallery, but with no method here that fills them or sets an adapter.
 */
package com.raltato.battle4;

import android.content.Context;
import android.widget.Gallery;

import common.GameDatabase;

public class SpareGallery extends Gallery {
	GameDatabase cache = new GameDatabase();
	int[] ids = new int[80];
	String[] names = new String[80];
	int[] years = new int[80];
	int[] types = new int[80];
	String[] labels = new String[80];
	Context context;

	public SpareGallery(Context context) {
		super(context);
		this.context = context;
	}
}

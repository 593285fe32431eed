/*
 * Gallery that holds one entry for the dragon king; loadItems fills it and SeaDragonAdapter draws
 * it.
 */
package com.raltato.battle3;

import android.content.Context;
import android.widget.Gallery;

import common.GameDatabase;

public class SeaDragonGallery extends Gallery {
	GameDatabase db = new GameDatabase();
	int[] ids = new int[80];
	String[] names = new String[80];
	int[] levels = new int[80];
	int[] skinIndices = new int[80];
	String[] titles = new String[80];
	Context context;

	public SeaDragonGallery(Context context) {
		super(context);
		this.context = context;

	}

	// Shows a single fixed entry; titles keeps its original size.
	public void loadItems() {
		// Resizing ids to one element makes the adapter report a count of 1.
		ids = new int[1];
		names = new String[1];
		levels = new int[1];
		skinIndices = new int[1];
		titles[0] = "海龙国";
		names[0] = "龙王";
		SeaDragonAdapter adapter = new SeaDragonAdapter(this,context);
		this.setAdapter(adapter);
	}
}

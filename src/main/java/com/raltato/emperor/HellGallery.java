package com.raltato.emperor;

import android.content.Context;
import android.widget.Gallery;

public class HellGallery extends Gallery {
	common.GameDatabase db = new common.GameDatabase();
	Context v1;
	int[] ids = new int[80];
	String[] subtitles=new String[80];
	int[] levels=new int[80];
	int[] imgKinds=new int[80];
	String[] titles=new String[80];
	public HellGallery(Context context) {
		super(context);
		v1 = context;
	}

	public void loadHells() {
		// Only the first three arrays shrink to one entry. titles stays 80 long, and getCount
		// follows ids, so a single item shows.
		ids = new int[1];
		subtitles=new String[1];
		levels=new int[1];
		imgKinds=new int[1];
		titles[0]="地狱";
		subtitles[0]="地藏王菩萨";
		setAdapter(new HellGalleryAdapter(this,v1));
	}


}

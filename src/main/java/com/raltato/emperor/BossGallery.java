/*
 * Horizontal gallery holding a single boss entry: loadBosses resizes the parallel arrays to one
 * slot, fills its title and name, and attaches a BossAdapter that reads them.
 */
package com.raltato.emperor;

import android.content.Context;
import android.widget.Gallery;

import common.GameDatabase;

public class BossGallery extends Gallery{
	Context context;
	GameDatabase dbHelper=new GameDatabase();//数据库帮助类
	int ids[]=new int[80];
	String[] names=new String[80],titles = new String[80];
	int counts[]=new int[80];
	int[] imageIndexes=new int[80];
	
	public BossGallery(Context context) {
		super(context);
		this.context=context;
	}
	
	/**
	 * 加载首领列表
	 */
	public void loadBosses(){
		// With count 1, ids has length 1 and the adapter shows one cell; titles keeps its 80 slots
		// and only slot 0 is set.
		int count=1;
		ids=new int[count];
		names=new String[count];
		counts=new int[count];
		imageIndexes=new int[count];
		this.titles[0]="地狱首领";
		this.names[0]="阎王";
		this.setAdapter(new BossAdapter(this,context));
		
	}
}

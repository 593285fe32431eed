/*
 * Gallery shown at the top of CityMenuView (id -2). Item clicks go to ProvinceInfoListener, and
 * CityMenuView.setupLayout calls bindAdapter on each rebuild to install a new OfficerGridAdapter.
 */
package com.raltato.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Gallery;

import common.GameDatabase;

import java.util.Random;

public class CitySelectGallery extends Gallery {
	Context context;
	SQLiteDatabase database;
	Random random;
	/**
	 * Its own GameDatabase instance, separate from the one CityMenuView creates.
	 */
	GameDatabase dataStore = new GameDatabase();
	Cursor cursor;

	public CitySelectGallery(Context context) {
		super(context);
		random = new Random();
		this.context = context;
		setOnItemClickListener(new ProvinceInfoListener(this));
	}

	public void bindAdapter() {
		setAdapter(new OfficerGridAdapter(this, context));
	}
}

/*
 * Shows a grid of officer images whose captions come from the database. initGrid sets the column
 * width, fills the parallel arrays through loadOfficers and attaches a new ImageGridAdapter, which
 * reads images, labels and personIds by position. refresh swaps in a fresh adapter so every cell
 * is rebuilt after a click.
 */
package com.raltato.xuanzhengdian;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.GridView;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;

public class ImageGridView extends GridView {

	Integer[] images = { R.drawable.tm1, R.drawable.tm6, R.drawable.tm5,
			R.drawable.tm4, R.drawable.tm3, R.drawable.tm2, R.drawable.tm9 };

	/**
	 * Parallel arrays indexed by query row: personIds holds p_id, labels holds the officer name
	 * and names holds the person's name.
	 */
	int[] personIds = new int[30];
	String[] names = new String[30];
	String[] labels = new String[30];

	GameDatabase dbHelper = new GameDatabase();
	Context context;
	SQLiteDatabase database;
	Cursor cursor;

	public ImageGridView(Context context) {
		super(context);
		this.context = context;
		setClickable(true);
		// -1 is GridView.AUTO_FIT and 2 is STRETCH_COLUMN_WIDTH, so the column count follows the
		// width and any spare space widens the columns.
		setNumColumns(-1);
		setStretchMode(2);
		setHorizontalSpacing(0);
		setVerticalSpacing(0);
		setGravity(Gravity.CENTER);
		initGrid();
	}

	public void initGrid() {
		// Each column gets a ninth of the screen width; on a 1080-pixel screen that is 120.
		setColumnWidth(GameState.screenWidth / 9);
		loadOfficers();
		setAdapter(new ImageGridAdapter(this, context));
	}

	public void refresh() {
		setAdapter(new ImageGridAdapter(this, context));
	}

	/**
	 * Only officers with status 2 or 3 and an id below 7 are read; when there are no rows, the
	 * arrays keep their default values.
	 */
	void loadOfficers() {
		database = dbHelper.openDatabase();
		cursor = database
				.rawQuery(
						"select b.p_id,b.name,a.name from person a,officer b where a.id=b.person_id and b.status in(2,3) and b.id<7",
						null);
		if (cursor.moveToFirst()) {
			int n = 0;
			while (true) {
				int personId = cursor.getInt(0);
				personIds[n] = personId;
				String name = cursor.getString(1);
				String personName = cursor.getString(2);
				labels[n] = name;
				names[n] = personName;
				n++;
				if (!cursor.moveToNext()) {
					break;
				}
			}
		}

		cursor.close();
		database.close();
	}

	/**
	 * True only when GameState.getText(10) is exactly "ok".
	 */
	Boolean isRegistered() {
		return GameState.getText(10).equals("ok");
	}
}

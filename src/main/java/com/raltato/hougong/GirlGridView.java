/*
 * Grid of girls built from the gongzhu table and filtered by GameState.listMode. Mode 0 lists
 * status 1 to 3 with a fenghao joined to feizi, mode 1 lists status 1 without a fenghao, and mode
 * 2 lists status 0 in the current province. loadItems runs a count query to size the labels and
 * ids arrays, then a matching select fills them in status order before a GirlGridAdapter is
 * attached. reload marks a girl as selected and swaps in a fresh adapter.
 */
package com.raltato.hougong;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.GridView;

import com.raltato.R;

public class GirlGridView extends GridView {

	Context context;
	Integer[] imageIds = { R.drawable.tounv001, R.drawable.tounv002,
			R.drawable.tounv003, R.drawable.tounv004, R.drawable.tounv005,
			R.drawable.tounv006, R.drawable.tounv007, R.drawable.tounv008,
			R.drawable.tounv009, R.drawable.tounv010, R.drawable.tounv011,
			R.drawable.tounv012, R.drawable.tounv013 };
	Cursor cursor;
	String[] labels;
	int count;
	int[] ids;
	common.GameDatabase dbHelper = new common.GameDatabase();
	SQLiteDatabase database;
	GirlGridAdapter adapter;

	public GirlGridView(Context context) {
		super(context);
		this.context = context;
		setClickable(true);
		setNumColumns(GridView.AUTO_FIT);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);// 宽度自适应
		setHorizontalSpacing(10);
		setVerticalSpacing(10);
		setColumnWidth(common.GameState.screenWidth / 5 );
		setGravity(Gravity.CENTER);

	}

	public void loadItems() {
		// A sex value of 0 from the emperor row adds a sex in(0,2) filter to modes 0 and 1; mode 2
		// always filters sex in(0,1).
		int sex = dbHelper.queryInt("select sex from emperor");
		String sql = "SELECT count(*) FROM gongzhu where status in(1,2,3)  and fenghao>0";
		if (common.GameState.listMode == 1) {
			sql = "SELECT count(*) FROM gongzhu a where a.status =1  and fenghao=0";
		}
		if (common.GameState.listMode == 2) {
			sql = "SELECT count(*) FROM gongzhu a where a.status =0 and sex in(0,1) and diqu='"
					+ common.GameState.currentProvince + "'";
		}
		if (sex == 0 && common.GameState.listMode != 2) {
			sql = sql + " and sex in(0,2)";
		}
		// Array sizes come from this count, so the select below applies the same filters to give
		// each row a slot.
		count = dbHelper.queryInt(sql);
		labels = new String[count];
		ids = new int[count];

		database = dbHelper.openDatabase();
		sql = "SELECT a.id,a.name,a.status,b.name FROM gongzhu a,feizi b where a.fenghao=b.id and a.status in(1,2,3) and fenghao>0 ";
		if (common.GameState.listMode == 1) {
			sql = "SELECT a.id,a.name,a.status FROM gongzhu a where a.status =1 and fenghao=0";
		}
		if (common.GameState.listMode == 2) {
			sql = "SELECT a.id,a.name,a.status FROM gongzhu a where a.status =0 and sex in(0,1) and diqu='"
					+ common.GameState.currentProvince + "'";
		}
		if (sex == 0 && common.GameState.listMode != 2) {
			sql = sql + " and sex in(0,2)";
		}
		sql = sql + " order by status";
		cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				String name = cursor.getString(1);
				String feizi = "";
				int status = cursor.getInt(2);
				ids[i] = cursor.getInt(0);
				// Only the mode 0 query joins feizi, so column 3 exists only there; the label then
				// reads feizi name, a dash, then the girl's name.
				if (common.GameState.listMode == 0 && status == 1) {
					feizi = feizi + cursor.getString(3) + "-";
				}
				labels[i] = feizi + name;
				// Status 2 or 3 appends a pregnancy marker to the label.
				if (status == 2 || status == 3) {
					labels[i] = labels[i] + "(怀孕)";
				}
				i++;
			} while (cursor.moveToNext());
		}
		// Cursor and database are closed before the adapter is set; the adapter works from the
		// arrays and runs its own queries through dbHelper.
		cursor.close();
		database.close();
		adapter = new GirlGridAdapter(this, context);
		setAdapter(adapter);
	}

	/**
	 * No requery happens here: the new adapter rebuilds the cells from the existing labels and
	 * ids.
	 */
	void reload() {
		common.GameState.girlSelected = true;
		adapter = new GirlGridAdapter(this, context);
		setAdapter(adapter);
	}
}

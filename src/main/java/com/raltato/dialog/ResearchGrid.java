/*
 * Shows the six research items as a grid with auto-fit columns. load() opens the database and
 * reads the rows with id above 4 into statuses and display text by row order. Only after that does
 * it attach a ResearchAdapter that reads those arrays. Taps on cells are handled by
 * ResearchClickListener through the adapter.
 */
package com.raltato.dialog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.GridView;

import com.raltato.R;

import common.GameState;

public class ResearchGrid extends GridView{

	SQLiteDatabase database;
	Cursor cursor;
	/**
	 * Entries in images, names and statuses are matched by index, in the order the query returns
	 * rows.
	 */
	Integer[] images = {
		R.drawable.faming_1,R.drawable.faming_2,R.drawable.faming_3,R.drawable.faming_4,
		R.drawable.faming_5,R.drawable.faming_6
	};
	
	String[] names = new String[]{"造纸印刷术","火药","指南针","丝绸","青铜","瓷器"};
	String[] labels = new String[]{"造纸印刷术","火药","指南针","丝绸","青铜","瓷器"};
	String[] sources = new String[]{"沈阳获得","凤凰获得",
			"日耳曼获得","杭州获得","台湾获得","沈阳获得"};
	String[] bonuses = new String[]{
			"全部人战斗防御增加10000", 
			"全部人战斗攻击增加10000",
			"每回合皇帝寿命增加1000",
			"每回合太后寿命增加1000",
			"每回合皇威+10000",
			"每回合税收400亿银"
	};
	/**
	 * Entries stay 0 until load() fills them from the database.
	 */
	int[] statuses = new int[6];
	Context context;
	ResearchAdapter adapter;
	common.GameDatabase dbHelper = new common.GameDatabase();

  public ResearchGrid(Context context) {
		super(context);
		this.context=context;
		this.setClickable(true);
		this.setNumColumns(GridView.AUTO_FIT);
		this.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		this.setHorizontalSpacing(2);
		this.setVerticalSpacing(2);
		this.setGravity(Gravity.CENTER);
		// A column width of a quarter of the screen, with AUTO_FIT, usually gives about four
		// columns.
		this.setColumnWidth((GameState.screenWidth/4));
  }

	/**
	 * The query must return no more than six rows; a seventh would index past the end of statuses
	 * and names.
	 */
	public void load() {
		database = dbHelper.openDatabase();
		cursor = database.rawQuery("select id,name,gongqi,status" +
				" from teshujianzhu where id>4", null);
		if (cursor.moveToFirst()){
			int i = 0;
			do{
				int id = cursor.getInt(0);
				String name = cursor.getString(1);
				int remaining = cursor.getInt(2);
				int status = cursor.getInt(3);
				statuses[i] = status;
				// The "not researched" text is set first, then replaced when the status is 2
				// (turns remaining) or 100 (researched).
				names[i]=name+"\n未研究\n"+bonuses[i];
				if (status==2) names[i]=name+"\n研究剩余"+remaining+"回合\n每回合研究费用20亿银";
				if (status==100) names[i]=name+"\n已研究\n"+bonuses[i];
				i++;
			}while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		// The adapter is attached only after the arrays are filled, so the first getView calls
		// show the loaded text.
		adapter = new ResearchAdapter(this, context);
		this.setAdapter(adapter);
	}
}

/*
 * Lists every yaocai row with its count and tags each row by id as a pill or an equipment
 * material. The constructor loads the rows and binds a RefinedPillAdapter at once, and refresh
 * repeats both steps.
 */
package com.raltato.consort;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefinedPillListView extends ListView
{
	Context context;
	Cursor cursor;
	common.GameDatabase dbHelper;
	SQLiteDatabase db;
	public List<Map<String, Object>> items;
	Map<String, Object> row;
	
	public RefinedPillListView(Context context)
		throws UnsupportedEncodingException
	{
		super(context);
		this.dbHelper = new common.GameDatabase();
		this.context = context;
		refresh();
	}
	
	public void refresh()
			throws UnsupportedEncodingException
	{
		this.items = loadItems();
		setAdapter(new RefinedPillAdapter(this, this.context));
	}

	public List<Map<String, Object>> loadItems()
			throws UnsupportedEncodingException
	{
		List items = new ArrayList();
		this.row = new HashMap();
		this.db = this.dbHelper.openDatabase();
		this.cursor = this.db.rawQuery("select name,num,id from yaocai", null);
		if (this.cursor.moveToFirst())
			do
			{
				// A new map for each row keeps the entries distinct; reusing one map would make
				// every entry show the last row. After the loop, the row field holds the last row
				// read.
				this.row = new HashMap();
				String name = this.cursor.getString(0);
				String num = this.cursor.getString(1);
				// Ids below 21 get the 炼丹药 suffix and all others 炼装备, so id 20 and id 21 fall on
				// different sides.
				if (this.cursor.getInt(2) < 21)
				{
					this.row.put("name", name + " - 炼丹药");
				}
				else
				{
					this.row.put("name", name + " - 炼装备");
				}

				this.row.put("num", num);
				this.row.put("id", this.cursor.getString(2));
				items.add(this.row);
			} while (this.cursor.moveToNext());
		this.cursor.close();
		this.db.close();
		return (List<Map<String, Object>>) items;
	}
}

/*
 * Presents a spinner of recruited persons who hold no officer post and records the choice in
 * GameState.selectedOfficerId through OfficerPickerListener. initView builds the spinner once, but
 * on every call it resets the selection to 0 and reloads the list, so each dialog starts from the
 * placeholder row.
 */
package com.raltato.ui2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;

import java.util.ArrayList;

public class OfficerPicker extends ViewGroup {
	Context context;
	Spinner spinner;
	ArrayAdapter<String> adapter;
	/**
	 * ids and names run in parallel, so spinner position i maps to ids.get(i); row 0 is the
	 * placeholder, with id 0.
	 */
	ArrayList<Integer> ids = new ArrayList<Integer>();
	ArrayList<String> names = new ArrayList<String>();
	GameDatabase dbHelper = new GameDatabase();
	SQLiteDatabase database;
	int selectedId;
	String selectedName;
    Cursor cursor;

	public OfficerPicker(Context context) {
		super(context);
		this.context = context;
	}

	public void initView() {
		if (spinner == null) {
			spinner = new Spinner(context);
			spinner.setBackgroundResource(R.drawable.login_edit1);
			spinner.setId(1);
			spinner.setOnItemSelectedListener(new OfficerPickerListener(this));
			this.setBackgroundColor(Color.BLACK);
		}
		GameState.selectedOfficerId = 0;
		loadOfficers();
		this.removeAllViews();
		this.addView(spinner);
	}

	void loadOfficers() {
		ids = new ArrayList<Integer>();
		names = new ArrayList<String>();
		names.add("选择无官职的已招聘名将");
		ids.add(0);
		database = dbHelper.openDatabase();
		// Only persons with ids strictly between 50 and GameState.personIdLimit, with status equal
		// to GameState.checkKey(), and absent from officer.person_id are listed.
		String sql = "SELECT id,name FROM person where id>50 and id<" + GameState.personIdLimit
				+ " and status=" + GameState.checkKey() + " and id not in(select person_id from officer)";
		cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				int xid = cursor.getInt(0);
				String xname = cursor.getString(1);
				names.add(xname);
				ids.add(xid);
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();

		adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);

		for (int i = 0; i < names.size(); i++)
			adapter.add(names.get(i));
		spinner.setAdapter(adapter);
		// Selecting row 0 and copying its values keeps selectedId and selectedName in step with
		// the spinner before the user picks anything.
		spinner.setSelection(0);
		selectedName = names.get(0);
		selectedId = ids.get(0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			switch(child.getId()) {

			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// The spinner, id 1, sits at a 10-pixel offset at its measured size; a child with
				// id 0 would fill the whole area.
				child.layout(10, 10, 10 + child.getMeasuredWidth(), 10
						+ child.getMeasuredHeight());
				break;

			}
		}
	}
}

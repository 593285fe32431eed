/*
 * Lets the user pick one person from a spinner whose first entry is a placeholder with id 0.
 * setupSpinner creates the spinner once, resets GameState.selectedPersonId to 0 and reloads the
 * list. SpinnerSelectListener then keeps selectedId, selectedName and GameState.selectedPersonId
 * matching the choice. ids and names are parallel lists: index n of each belongs to spinner row n.
 */
package com.raltato.ui4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;

import java.util.ArrayList;

public class SpinnerPanel extends ViewGroup {

	Spinner spinner;
	ArrayList<Integer> ids = new ArrayList();
	ArrayList<String> names = new ArrayList();
	int selectedId;
	String selectedName;
	ArrayAdapter<String> adapter;
	Context context;
	Cursor cursor;
	SQLiteDatabase database;
	GameDatabase dao = new GameDatabase();

	public SpinnerPanel(Context context) {
		super(context);
		this.context = context;
	}

	public void setupSpinner() {
		if (spinner == null) {
			spinner = new Spinner(this.context);
			spinner.setBackgroundResource(R.drawable.login_edit1);
			spinner.setId(1);
			spinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
			setBackgroundColor(-16777216);
		}
		// Resetting to 0 means confirming without a new pick hits replaceEmpress's id 0 check.
		GameState.selectedPersonId = 0;
		loadPersons();
		removeAllViews();
		addView(spinner);
	}

	void loadPersons() {
		// New lists drop entries from earlier loads; index 0 is always the placeholder, so an
		// empty query still leaves one row.
		this.ids = new ArrayList();
		this.names = new ArrayList();
		this.names.add("选择做官的儿子");
		this.ids.add(0);

		// Lists persons with id at least personIdLimit and status equal to checkKey() who hold no
		// officer post.
		String sql = "SELECT id,name FROM person where id>=" + GameState.personIdLimit
				+ " and status=" + GameState.checkKey()
				+ " and id not in(select person_id from officer)";
		this.database = this.dao.openDatabase();
		this.cursor = this.database.rawQuery(sql, null);
		if (this.cursor.moveToFirst()) {
			do {
				int id = this.cursor.getInt(0);
				String name = this.cursor.getString(1);
				this.names.add(name);
				this.ids.add(id);
			} while (this.cursor.moveToNext());
		}
		this.cursor.close();
		this.database.close();
		// Names go into the adapter in list order, so spinner position equals list index.
		this.adapter = new ArrayAdapter(this.context,
				android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < this.names.size(); i++) {
			this.adapter.add(this.names.get(i));
		}
		this.spinner.setAdapter(this.adapter);
		// Selecting row 0 and copying its values puts the panel fields back on the placeholder.
		this.spinner.setSelection(0);
		this.selectedName = this.names.get(0);
		this.selectedId = this.ids.get(0);
	}

	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		// Id 1 (the spinner) sits 10px in from the top-left at its measured size; id 0 would fill
		// the panel.
		int i = getChildCount();
		for (int j = 0;; j++) {
			if (j >= i)
				return;
			View child = getChildAt(j);
			switch (child.getId()) {
			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10, 10, 10 + child.getMeasuredWidth(),
						10 + child.getMeasuredHeight());
			}
		}
	}
}

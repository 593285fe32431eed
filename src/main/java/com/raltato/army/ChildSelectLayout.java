/*
 * Builds a screen that pairs a list of persons with a dropdown of children read from the database.
 * refresh creates the child views once, clears the shared GameState selection, then re-adds the
 * views and reloads their data. Choosing a dropdown entry goes through ChildSelectListener, which
 * reads the parallel ids and names lists filled by loadChildren. onLayout positions each child by
 * the numeric id given to it in refresh, and the back button hands control to ResetClickListener,
 * which empties the layout.
 */
package com.raltato.army;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.ArrayList;

public class ChildSelectLayout extends ViewGroup {
	Button backButton;
	PersonListView personList;
	Spinner spinner;
	Context context;
	TextView hintView;

	public ChildSelectLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The null check on personList makes view creation run only on the first call, and later calls
	 * reuse the same views. The ids 1, 2 and 5 set here are what onLayout switches on, so changing
	 * one needs the matching case changed too.
	 */
	public void refresh() {
		if (personList == null) {
			hintView = new TextView(context);
			hintView.setText("选择魅力大于100的公主：");
			hintView.setTextColor(Color.WHITE);
			hintView.setTextSize(GameState.scaledTextSize(18));

			hintView.setId(5);
			spinner = new Spinner(context);
			spinner.setBackgroundResource(R.drawable.spinner_style);
			spinner.setId(2);

			personList = new PersonListView(context);
			personList.setCacheColorHint(0);
			personList.setId(1);
			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new ResetClickListener(this));
			spinner.setOnItemSelectedListener(new ChildSelectListener(this));

			setBackgroundColor(Color.BLACK);
		}
		// Clearing the shared selection here means PersonListView.confirmRecruit sees an empty
		// name until the user picks a dropdown entry.
		GameState.selectedChildId = 0;
		GameState.selectedName = "";
		// The add order matters because onLayout visits children in this order: the hint reads
		// personList's right edge and the spinner reads the hint's left and bottom, so each must
		// already be laid out.
		removeAllViews();
		addView(personList);
		personList.reload();
		addView(backButton);
		addView(hintView);
		loadChildren();
		addView(spinner);
	}

	SQLiteDatabase db;
	Cursor cursor;
	int selectedId;
	String selectedName;
	String selectedIdText;
	ArrayList<Integer> ids = new ArrayList<Integer>();
	ArrayList<String> names = new ArrayList<String>();
	ArrayAdapter<String> spinnerAdapter;

	GameDatabase dbHelper;

	/**
	 * Rebuilds ids and names as parallel lists with a placeholder at index 0 (empty name, id 0),
	 * so spinner position i maps to ids.get(i) and names.get(i). For example, one matching row
	 * with id 7 and wuli 120 gives names ["", "<name> 魅力120"] and ids [0, 7].
	 */
	void loadChildren() {
		ids = new ArrayList<Integer>();
		names = new ArrayList<String>();
		names.add("");
		ids.add(0);
		String sql;
		dbHelper = new GameDatabase();
		db = dbHelper.openDatabase();
		sql = "select id,name,status,wuli from children where age>15 and status in(0,2) and wuli>100";
		cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				String id = cursor.getString(0);
				int wuli = cursor.getInt(3);
				int status = cursor.getInt(2);
				String name = cursor.getString(1);
				if (status == 2) {
					name = cursor.getString(1);
				}
				name = name + " 魅力" + wuli;
				names.add(name);
				ids.add(Integer.parseInt(id));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		spinnerAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);

		for (int i = 0; i < names.size(); i++) {
			spinnerAdapter.add(names.get(i));
		}
		spinner.setAdapter(spinnerAdapter);
		// Selecting position 0 leaves the placeholder chosen, so selectedId stays 0 until the user
		// picks a real row.
		spinner.setSelection(0);
		selectedName = names.get(0);
		selectedId = ids.get(0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);

			switch (child.getId()) {
			case 1:// person list
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				// The list's right edge is its measured width plus 20, and the hint in case 5
				// starts 5 pixels past that edge.
				child.layout(10, 10, child.getMeasuredWidth() + 20, b - 10);
				break;
			case 5:// hint right of the list
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				child.layout(personList.getRight() + 5, 50,
						personList.getRight() + 5 + child.getMeasuredWidth(),
						50 + child.getMeasuredHeight());
				break;
			case 2:// spinner below the hint
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				child.layout(hintView.getLeft(), hintView.getBottom(),
						hintView.getLeft() + child.getMeasuredWidth(),
						hintView.getBottom() + child.getMeasuredHeight());
				break;
			case 1000:// bottom-right corner
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(),
						b - child.getMeasuredHeight(), r, b);
				break;
			case -1:// whole area
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			}
		}

	}

}

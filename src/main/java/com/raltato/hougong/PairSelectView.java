/*
 * Screen for picking two different rows from the database. showPairSelect builds the widgets once,
 * clears the shared first and second picks and fills both spinners from the same query; the
 * spinner listeners copy each choice into this view and GameState; confirmPair checks the
 * GameState pair, bumps each pick's pickCounts entry and raises actionReady with actionCode 9.
 * onLayout chains widgets by id from the prompt's fixed spot.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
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

import java.util.ArrayList;

public class PairSelectView extends ViewGroup {

	public PairSelectView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Reads the picks from GameState, not from firstId or secondId; a spinner left at the id-0
	 * placeholder fails the first check and the same row in both fails the second, each showing
	 * the alert with no state change.
	 */
	void confirmPair() {
		if (common.GameState.secondGirlId == 0 || common.GameState.firstGirlId == 0) {
			common.GameState.showMessage("要选择2个不同的妃子！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		if (common.GameState.secondGirlId == common.GameState.firstGirlId) {
			common.GameState.showMessage("要选择2个不同的妃子！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		// Counts are indexed directly by row id, so pickCounts must be longer than the largest id
		// the query returns.
		common.GameState.pickCounts[common.GameState.firstGirlId]++;
		common.GameState.pickCounts[common.GameState.secondGirlId]++;
		common.GameState.actionCode = 9;
		common.GameState.actionReady = true;
		this.removeAllViews();
	}

	public void showPairSelect() {

		// backButton is the built-once marker; widgets and their listeners are created on the
		// first call only and reused later.
		if (backButton == null) {
			prompt = new TextView(context);
			prompt.setText("选择2个妃子就寝：");
			prompt.setTextColor(Color.WHITE);
			prompt.setTextSize(common.GameState.scaledTextSize(18));
			// Ids are layout keys for onLayout, not resource ids: 5 prompt, 2 first spinner, 1
			// second spinner, 6 confirm.
			prompt.setId(5);
			firstSpinner = new Spinner(context);
			firstSpinner.setBackgroundResource(R.drawable.spinner_style);
			firstSpinner.setId(2);
			secondSpinner = new Spinner(context);
			secondSpinner.setBackgroundResource(R.drawable.spinner_style);
			secondSpinner.setId(1);

			backButton = new common.IconButton(context, 22);
			confirmButton = new Button(context);
			confirmButton.setId(6);
			confirmButton.setBackgroundResource(R.drawable.button_1);
			confirmButton.setText("确定选择");
			confirmButton.setTextColor(Color.WHITE);
			confirmButton.setTextSize(18);
			backButton.setOnClickListener(new BackClickListener(this));
			confirmButton
					.setOnClickListener(new ConfirmSelectClickListener(this));
			firstSpinner.setOnItemSelectedListener(new FirstSpinnerListener(
					this));
			secondSpinner.setOnItemSelectedListener(new SecondSpinnerListener(
					this));
		}
		// Cleared before the lists load, so confirmPair sees no pair until both spinners report a
		// choice.
		common.GameState.firstGirlId = 0;
		common.GameState.firstGirlName = "";
		common.GameState.secondGirlId = 0;
		common.GameState.secondGirlName = "";
		this.removeAllViews();
		this.addView(backButton);
		this.addView(prompt);
		loadFirstList();
		loadSecondList();
		// Add order is layout order: onLayout places the first spinner from the prompt's bounds
		// and the second spinner and confirm button from the first spinner's, so each must be
		// added after the view it reads.
		this.addView(firstSpinner);
		this.addView(secondSpinner);
		this.addView(confirmButton);
	}

	/**
	 * Builds parallel lists where index i matches spinner position i: index 0 is a placeholder
	 * with id 0, then one entry per matching row in cursor order.
	 */
	void loadFirstList() {
		firstIds = new ArrayList<Integer>();
		firstNames = new ArrayList<String>();
		firstNames.add("选择妃子");
		firstIds.add(0);
		dbHelper = new common.GameDatabase();
		db = dbHelper.openDatabase();
		cursor = db.rawQuery("select id,name,status,huaiyin"
				+ " from gongzhu where status=1 and sex=0 and fenghao>0", null);
		// With no matching rows only the placeholder remains, so confirmPair cannot pass.
		if (cursor.moveToFirst())
			do {
				String strid = cursor.getString(0);
				cursor.getInt(2);
				String name = cursor.getString(1);
				firstNames.add(name);
				firstIds.add(Integer.parseInt(strid));
			} while (cursor.moveToNext());
		cursor.close();
		// Close the database
		db.close();

		// this is a ArrayAdapter, this contains the data for the spinner
		firstAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);
		// here we add the elements to the adapter. This is the data that is
		// shown in the spinner
		for (int i = 0; i < firstNames.size(); i++) {
			firstAdapter.add(firstNames.get(i));
		}
		// we also have to set the spinner adapter. This
		// will fill the spinner with all the available options
		firstSpinner.setAdapter(firstAdapter);
		// Resetting to position 0 keeps firstName and firstId on the placeholder until the
		// listener reports a choice.
		firstSpinner.setSelection(0);
		firstName = firstNames.get(0);
		firstId = firstIds.get(0);
	}

	/**
	 * Same query and placeholder as loadFirstList, so a position in either spinner maps to the
	 * same id.
	 */
	void loadSecondList() {
		secondIds = new ArrayList<Integer>();
		secondNames = new ArrayList<String>();
		secondNames.add("选择妃子");
		secondIds.add(0);
		dbHelper = new common.GameDatabase();
		db = dbHelper.openDatabase();
		cursor = db.rawQuery("select id,name,status,huaiyin"
				+ " from gongzhu where status=1 and sex=0 and fenghao>0", null);
		if (cursor.moveToFirst())
			do {
				String strid = cursor.getString(0);
				String name = cursor.getString(1);
				secondNames.add(name);
				secondIds.add(Integer.parseInt(strid));
			} while (cursor.moveToNext());
		cursor.close();
		// Close the database
		db.close();

		// this is a ArrayAdapter, this contains the data for the spinner
		secondAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);
		// here we add the elements to the adapter. This is the data that is
		// shown in the spinner
		for (int i = 0; i < secondNames.size(); i++) {
			secondAdapter.add(secondNames.get(i));
		}
		// we also have to set the spinner adapter. This
		// will fill the spinner with all the available options
		secondSpinner.setAdapter(secondAdapter);
		secondSpinner.setSelection(0);
		secondName = secondNames.get(0);
		secondId = secondIds.get(0);
	}

	@Override
	protected void onLayout(boolean isChange, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Second spinner sits 1 pixel right of the first, sharing its top and bottom.
				child.layout(firstSpinner.getRight() + 1, firstSpinner.getTop(),
						firstSpinner.getRight() + 1 + child.getMeasuredWidth(),
						firstSpinner.getBottom());
				break;
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(prompt.getLeft(), prompt.getBottom(),
						prompt.getLeft() + child.getMeasuredWidth(),
						prompt.getBottom() + child.getMeasuredHeight());
				break;
			case 5:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Prompt sits at a fixed 5, 50 pixel offset.
				child.layout(5, 50, child.getMeasuredWidth() + 5,
						50 + child.getMeasuredHeight());
				break;
			case 6:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Confirm sits 5 pixels below the first spinner, aligned to its left edge.
				child.layout(firstSpinner.getLeft(), firstSpinner.getBottom()
						+ 5, firstSpinner.getLeft()
						+ child.getMeasuredWidth(), firstSpinner.getBottom()
						+ 5 + child.getMeasuredHeight());
				break;
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(),
						b - child.getMeasuredHeight(), r, b);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * db and cursor are opened and closed within each list load, so they are not usable between
	 * calls.
	 */
	SQLiteDatabase db;

	Cursor cursor;
	Button backButton;
	Context context;
	ArrayAdapter<String> firstAdapter;
	ArrayAdapter<String> secondAdapter;
	TextView prompt;
	Button confirmButton;
	common.GameDatabase dbHelper;
	/**
	 * Parallel lists indexed by spinner position; loadFirstList and loadSecondList replace them on
	 * each load.
	 */
	ArrayList<Integer> firstIds = new ArrayList<Integer>();
	ArrayList<String> firstNames = new ArrayList<String>();
	ArrayList<Integer> secondIds = new ArrayList<Integer>();
	ArrayList<String> secondNames = new ArrayList<String>();
	String firstName;
	int firstId;
	String secondName;
	int secondId;
	Spinner firstSpinner;
	Spinner secondSpinner;
	String firstIdText;
	String secondIdText;
}

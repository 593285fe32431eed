/*
 * Screen for offering a tribute, with two dropdowns and a confirm button that runs the database
 * changes. One dropdown lists items from shangdian rows 1 to 9, and the other lists gongzhu rows
 * with status 1 and sex 0. buildLayout creates the views once, then on every call re-adds them and
 * reloads both lists, and onLayout places each child by view id relative to children added before
 * it. submitTribute checks its preconditions, writes several tables through one open connection,
 * and rebuilds the screen, which resets both dropdowns to their blank entry.
 */
package com.raltato.battle4;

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
import java.util.Random;

public class TributeView extends ViewGroup {
	Button backButton, confirmButton;
	Spinner spiritSpinner, gongzhuSpinner;
	ArrayList<Integer> spiritIds = new ArrayList<Integer>(),
			gongzhuIds = new ArrayList<Integer>();
	ArrayList<String> spiritNames = new ArrayList<String>(),
			gongzhuNames = new ArrayList<String>();
	ArrayAdapter<String> spiritAdapter, gongzhuAdapter;
	Random random = new Random();
	String selectedSpiritName, selectedGongzhuName;
	common.GameDatabase dbHelper = new common.GameDatabase();
	SQLiteDatabase database;
	Cursor cursor;
	/**
	 * spiritId and gongzhuId are the values submitTribute checks; 0 matches the blank first entry
	 * of each list.
	 */
	int spiritId, selectedSpiritId, gongzhuId, selectedGongzhuId;
	TextView spiritLabel, gongzhuLabel;
	Context context;

	public TributeView(Context context) {
		super(context);
		this.context = context;
	}

	void submitTribute() {
		// Checks run in order and stop at the first failure: the flag in fuqi row 2 blocks any
		// tribute, then an item must be chosen, then a gongzhu.
		if (dbHelper.queryInt("select sword_skill from fuqi where id=2") == 1) {
			common.GameState.showMessage("加入地狱后不能交换！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		if (spiritId == 0) {
			common.GameState.showMessage("请选择一个鬼魂物品！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		if (gongzhuId == 0) {
			common.GameState.showMessage("请选择妃子！", "确定",
					new AlertDialog.Builder(context), context);
			return;
		}
		database = dbHelper.openDatabase();
		// The update statement is built from a prefix returned by GameState.getText(-5), followed
		// by the status assignment and the chosen gongzhu id.
		database.execSQL(common.GameState.getText(-5)
				+ "  status=13" + " where id=" + gongzhuId);
		// nextInt(1500) gives 0 to 1499, so fumo falls in 6500 to 7999; items whose shangdian
		// status is 8 get 4000 to 4499 instead.
		int fumo = random.nextInt(1500) + 6500;
		if(dbHelper.queryInt("select status from shangdian where id="+spiritId)==8){
			fumo = random.nextInt(500) + 4000;
		}
		// The new baowu row is tied to the chosen item with num 101, status 0 and person_id 0, and
		// carries the fumo just rolled.
		database.execSQL("insert into baowu(shangdian_id,num,status,person_id,fumo) values("
				+ spiritId
				+ ",101,0,0,"
				+ fumo + ")");
		database.execSQL(common.GameState.getText(121));
		database.execSQL("update wanghou set status=status+1 where id=17");
		database.close();
		// Rebuilding reloads both lists from the database and selects their blank entries before
		// the success message appears.
		this.buildLayout();
		common.GameState
				.showMessage("已进贡成功！", "确定", new AlertDialog.Builder(context), context);
	}

	public void buildLayout() {
		// spiritLabel marks the first call: all views and listeners are created once and reused
		// after that.
		if (spiritLabel == null) {
			spiritLabel = new TextView(context);
			spiritLabel.setText("选择鬼魂物品：");
			spiritLabel.setTextColor(Color.WHITE);
			spiritLabel.setTextSize(common.GameState.scaledTextSize(20));
			spiritLabel.setId(5);
			gongzhuLabel = new TextView(context);
			gongzhuLabel.setText("选择妃子：");
			gongzhuLabel.setTextColor(Color.WHITE);
			gongzhuLabel.setTextSize(common.GameState.scaledTextSize(20));
			gongzhuLabel.setId(6);
			spiritSpinner = new Spinner(context);
			spiritSpinner
					.setBackgroundResource(R.drawable.spinner_style);
			spiritSpinner.setId(2);
			gongzhuSpinner = new Spinner(context);
			gongzhuSpinner
					.setBackgroundResource(R.drawable.spinner_style);
			gongzhuSpinner.setId(3);

			confirmButton = new Button(context);
			confirmButton.setId(1);
			confirmButton.setBackgroundResource(R.drawable.button_1);
			confirmButton.setText("确认进贡");
			confirmButton.setTextColor(Color.WHITE);
			confirmButton.setTextSize(20);
			confirmButton.setOnClickListener(new WangmuStartListener(this));

			backButton = new common.IconButton(context, 22);
			backButton.setOnClickListener(new ClearClickListener(this));
			spiritSpinner.setOnItemSelectedListener(new FirstSpinnerListener(
					this));
			gongzhuSpinner
					.setOnItemSelectedListener(new SecondSpinnerListener(this));

			this.setBackgroundDrawable(common.GameState.backgroundDrawable);
		}
		common.GameState.selectedName = "";
		// Children are added in this order because onLayout places each one relative to views
		// added before it.
		removeAllViews();
		addView(backButton);
		addView(spiritLabel);
		loadSpinners();
		addView(spiritSpinner);
		addView(gongzhuLabel);
		addView(gongzhuSpinner);
		addView(confirmButton);
	}

	void loadSpinners() {
		// Both lists are rebuilt from scratch; index 0 of each holds an empty name with id 0, so
		// nothing is chosen by default.
		spiritIds = new ArrayList<Integer>();
		spiritNames = new ArrayList<String>();
		spiritNames.add("");
		spiritIds.add(0);
		database = dbHelper.openDatabase();
		// Only shangdian ids 1 to 9 are offered, each shown with a fixed prefix before its name.
		cursor = database.rawQuery(
				"select id,name from shangdian where id in(1,2,3,4,5,6,7,8,9)",
				null);
		if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(0);
				String name = cursor.getString(1);
				spiritNames.add("鬼魂的" + name);
				spiritIds.add(id);
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		spiritAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);
		for (int index = 0; index < spiritNames.size(); ++index)
			spiritAdapter.add(spiritNames.get(index));
		spiritSpinner.setAdapter(spiritAdapter);
		spiritSpinner.setSelection(0);
		// The selected fields follow the dropdown's position; setting them to entry 0 matches the
		// setSelection call above.
		selectedSpiritName = spiritNames.get(0);
		selectedSpiritId = spiritIds.get(0);

		gongzhuIds = new ArrayList<Integer>();
		gongzhuNames = new ArrayList<String>();
		gongzhuNames.add("");
		gongzhuIds.add(0);
		database = dbHelper.openDatabase();
		// Only gongzhu rows with status 1 and sex 0 are offered, so the list may hold nothing but
		// the blank entry.
		cursor = database
				.rawQuery("select id,name from gongzhu where status=1 and sex=0",
						null);
		if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(0);
				String name = cursor.getString(1);
				gongzhuNames.add(name);
				gongzhuIds.add(id);
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		gongzhuAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);
		for (int index = 0; index < gongzhuNames.size(); ++index) {

			gongzhuAdapter.add(gongzhuNames.get(index));
		}
		gongzhuSpinner.setAdapter(gongzhuAdapter);
		gongzhuSpinner.setSelection(0);
		selectedGongzhuName = gongzhuNames.get(0);
		selectedGongzhuId = gongzhuIds.get(0);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int childCount = getChildCount();
		for (int index = 0; index < childCount; ++index) {
			View child = getChildAt(index);
			switch (child.getId()) {
			case -1:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			// The confirm button goes 10 px right of the gongzhu dropdown, with its top 5 px below
			// the gongzhu label's bottom, so it sits beside that dropdown.
			case 1:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(gongzhuSpinner.getRight() + 10,
						gongzhuLabel.getBottom() + 5, gongzhuSpinner.getRight()
								+ 10 + child.getMeasuredWidth(),
						gongzhuLabel.getBottom() + 5
								+ child.getMeasuredHeight());
				break;
			case 2:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(spiritLabel.getLeft(), spiritLabel.getBottom(),
						spiritLabel.getLeft() + child.getMeasuredWidth(),
						spiritLabel.getBottom() + child.getMeasuredHeight());
				break;
			case 3:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(gongzhuLabel.getLeft(), gongzhuLabel.getBottom(),
						gongzhuLabel.getLeft() + child.getMeasuredWidth(),
						gongzhuLabel.getBottom() + child.getMeasuredHeight());
				break;
			case 5:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// The item label anchors the rest at a fixed 15,20 offset; for example, a 150 by
				// 30 label spans 15,20 to 165,50.
				child.layout(15, 20, 15 + child.getMeasuredWidth(),
						20 + child.getMeasuredHeight());
				break;
			case 6:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// The gongzhu label sits 10 px below the item dropdown's bottom, so it must follow
				// that dropdown in child order.
				child.layout(10, spiritSpinner.getBottom() + 10, 10
						+ child.getMeasuredWidth(), spiritSpinner.getBottom()
						+ 10 + child.getMeasuredHeight());
				break;
			case 1000:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(), bottom
						- child.getMeasuredHeight(), right, bottom);
				break;

			}
		}
	}

}

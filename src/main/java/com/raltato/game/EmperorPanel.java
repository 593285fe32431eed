/*
 * Stats screen that reads one row of the emperor table and shows skill levels, experience against
 * the next threshold, and training values as black-text buttons in a two-column grid. onLayout
 * drives setup: while the shared GameState.needsSetup flag is set, it calls buildButtons and then
 * clears the flag. buildButtons creates the views once, wires the menu button to
 * BackClickListener, and calls refresh, which queries the database, sets the texts and re-adds the
 * children. returnToMenu sets the flag again and removes every child, so a later layout pass of
 * this panel rebuilds it.
 */
package com.raltato.game;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class EmperorPanel extends ViewGroup {

	/**
	 * The ids 1 to 9 set in buildButtons are the keys onLayout switches on; each button's position
	 * is derived from the edges of buttons laid out before it.
	 */
	Button buttonWugong;
	Button buttonSwordExp;
	Button buttonArmy;
	Button buttonArmyExp;
	Button buttonLove;
	Button buttonLoveExp;
	Button buttonArmyTrain;
	Button buttonWugongTrain;
	Button buttonSlot;

	public Button menuButton;

	GameDatabase helper = new GameDatabase();
	SQLiteDatabase database;
	Cursor cursor;

	Context context;

	public EmperorPanel(Context context) {
		super(context);
		this.context = context;
	}

	public void buildButtons() {

		// A null buttonWugong means the first call; the buttons are created only once, and later
		// calls only reset the listener and texts.
		if (buttonWugong == null) {

			setBackgroundDrawable(GameState.loadDrawable(context,
					R.drawable.bgsz));

			buttonWugong = new Button(context);
			buttonWugong.setTextColor(Color.BLACK);
			buttonWugong.setId(1);
			buttonWugong.setTextSize(18);
			buttonWugong.setBackgroundResource(R.drawable.text_1);

			buttonSwordExp = new Button(context);
			buttonSwordExp.setTextColor(Color.BLACK);
			buttonSwordExp.setId(2);
			buttonSwordExp.setTextSize(18);
			buttonSwordExp.setBackgroundResource(R.drawable.text_1);

			buttonArmy = new Button(context);
			buttonArmy.setTextColor(Color.BLACK);
			buttonArmy.setId(3);
			buttonArmy.setTextSize(18);
			buttonArmy.setBackgroundResource(R.drawable.text_1);

			buttonArmyExp = new Button(context);
			buttonArmyExp.setTextColor(Color.BLACK);
			buttonArmyExp.setId(4);
			buttonArmyExp.setTextSize(18);
			buttonArmyExp.setBackgroundResource(R.drawable.text_1);

			buttonLove = new Button(context);
			buttonLove.setTextColor(Color.BLACK);
			buttonLove.setId(5);
			buttonLove.setTextSize(18);
			buttonLove.setBackgroundResource(R.drawable.text_1);

			buttonLoveExp = new Button(context);
			buttonLoveExp.setTextColor(Color.BLACK);
			buttonLoveExp.setId(6);
			buttonLoveExp.setTextSize(18);
			buttonLoveExp.setBackgroundResource(R.drawable.text_1);

			buttonArmyTrain = new Button(context);
			buttonArmyTrain.setTextColor(Color.BLACK);
			buttonArmyTrain.setId(7);
			buttonArmyTrain.setTextSize(18);
			buttonArmyTrain.setBackgroundResource(R.drawable.text_1);

			buttonWugongTrain = new Button(context);
			buttonWugongTrain.setTextColor(Color.BLACK);
			buttonWugongTrain.setId(8);
			buttonWugongTrain.setTextSize(18);
			buttonWugongTrain.setBackgroundResource(R.drawable.text_1);

			buttonSlot = new Button(context);
			buttonSlot.setTextColor(Color.BLACK);
			buttonSlot.setId(9);
			buttonSlot.setTextSize(18);
			buttonSlot.setBackgroundResource(R.drawable.text_1);

			menuButton = new IconButton(context, 84);

		}

		// Set on every call, so each new BackClickListener replaces the previous one on the same
		// button.
		menuButton.setOnClickListener(new BackClickListener(this));

		refresh();
	}

	void returnToMenu() {
		GameState.needsSetup = true;
		removeAllViews();
	}

	void refresh() {
		// Opens the database and reads only the first row of emperor; the reads below expect that
		// row to exist.
		database = helper.openDatabase();
		cursor = database.rawQuery(
				"SELECT wuli,max_tili,zhili,shouming,max_tili,sword_class,sword_jingyan,sex_class,sex_jingyan,jun_class,jun_jingyan,skill1 FROM emperor",
				null);
		// Column indexes follow the SELECT list; max_tili appears twice, read as an int at index 1
		// and as a string at index 4.
		cursor.moveToFirst();
		int wuli = cursor.getInt(0);
		String strWuli = String.valueOf(wuli);
		int max_tili = cursor.getInt(1);
		int zhili = cursor.getInt(2);
		String strZhili = String.valueOf(zhili);
		String strShouming = cursor.getString(3);
		String strMax_tili = cursor.getString(4);
		int sword_class = cursor.getInt(5);
		String sword_exp = cursor.getString(6);
		int sex_class = cursor.getInt(7);
		String sex_exp = cursor.getString(8);
		int jun_class = cursor.getInt(9);
		String jun_exp = cursor.getString(10);
		int skill1 = cursor.getInt(11);

		cursor.close();

		// Skill names come from joining emperor to skill, matching the emperor's wugong and army
		// columns against skill.id.
		String sword_name = helper
				.queryString("select b.name from emperor a,skill b where a.wugong=b.id");
		String jun_name = helper
				.queryString("select b.name from emperor a,skill b where a.army=b.id");
		int jun_train = helper.queryInt("select skill2 from emperor");
		int sword_train = helper.queryInt("select skill3 from emperor");

		buttonWugong.setText(sword_name + "等级 " + sword_class);
		// The threshold is the level squared times 2000, and the multiplication binds before
		// string concatenation; level 3 gives 3*3*2000 = 18000. int overflow begins at level 1037.
		buttonSwordExp.setText("经验 " + sword_exp + " / " + sword_class
				* sword_class * 2000);
		buttonArmy.setText(jun_name + "等级 " + jun_class);
		buttonArmyExp.setText("经验 " + jun_exp + " / " + jun_class * jun_class
				* 2000);
		buttonLove.setText("爱情等級 " + sex_class);
		buttonLoveExp.setText("经验 " + sex_exp + " / " + sex_class * sex_class
				* 2000);
		buttonArmyTrain.setText("军事训练 " + jun_train);
		buttonWugongTrain.setText("武功训练 " + sword_train);

		// Removing and then re-adding in a fixed order keeps repeated refreshes from adding a view
		// twice. That order also makes each button come after the buttons whose edges onLayout
		// reads.
		removeAllViews();
		this.addView(buttonWugong);
		this.addView(buttonSwordExp);
		this.addView(buttonArmy);
		this.addView(buttonArmyExp);
		this.addView(buttonLove);
		this.addView(buttonLoveExp);
		this.addView(buttonArmyTrain);
		this.addView(buttonWugongTrain);
		this.addView(menuButton);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int left, top, childWidth, childHeight;

		// Setup runs inside layout, so both the first pass and any pass after returnToMenu rebuild
		// the views before children are counted.
		if (GameState.needsSetup) {

			buildButtons();

			GameState.needsSetup = false;
		}

		final int count = getChildCount();

		// children are placed by their view id
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case 0: {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				// An id 0 child, if present, covers the whole panel.
				child.layout(0, 0, r, b);

				break;
			}
			case 1: {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Id 1 starts the first row with a 5 px margin from the top-left corner.
				child.layout(5, 5, 5 + child.getMeasuredWidth(), 5
						+ child.getMeasuredHeight());

				break;
			}
			case 2: {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Id 2 sits right of buttonWugong, whose edges were set earlier in this pass.
				child.layout(
						buttonWugong.getRight(),
						5,
						buttonWugong.getRight() + child.getMeasuredWidth(),
						5 + child.getMeasuredHeight());

				break;

			}
			case 3: {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Each new row starts 5 px from the left, directly below the right-hand button of
				// the row above.
				child.layout(
						5,
						buttonSwordExp.getBottom(),
						5 + child.getMeasuredWidth(),
						buttonSwordExp.getBottom() + child.getMeasuredHeight());

				break;

			}
			case 4:

			{
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// The right column of row two aligns with buttonArmy's right edge and the bottom
				// of row one.
				child.layout(
						buttonArmy.getRight(),
						buttonSwordExp.getBottom(),
						buttonArmy.getRight() + child.getMeasuredWidth(),
						buttonSwordExp.getBottom() + child.getMeasuredHeight());

				break;
			}

			case 5: {

				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Row three starts under buttonArmy.
				child.layout(5, buttonArmy.getBottom(),
						5 + child.getMeasuredWidth(), buttonArmy.getBottom()
								+ child.getMeasuredHeight());
				break;

			}

			case 6: {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Placed right of buttonLove, on the same row three.
				child.layout(buttonLove.getRight(), buttonArmy.getBottom(),
						buttonLove.getRight() + child.getMeasuredWidth(),
						buttonArmy.getBottom() + child.getMeasuredHeight());
				break;
			}

			case 7: {

				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Row four starts under buttonLove.
				child.layout(5, buttonLove.getBottom(),
						5 + child.getMeasuredWidth(), buttonLove.getBottom()
								+ child.getMeasuredHeight());
				break;

			}
			
			case 8:

			{
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Placed right of buttonArmyTrain, with its top at the bottom of buttonLoveExp.
				child.layout(buttonArmyTrain.getRight(), buttonLoveExp.getBottom(),
						buttonArmyTrain.getRight() + child.getMeasuredWidth(),
						buttonLoveExp.getBottom() + child.getMeasuredHeight());

				break;
			}

			case 9: {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Id 9 starts a fifth row under buttonWugongTrain.
				child.layout(5, buttonWugongTrain.getBottom(), 5
						+ child.getMeasuredWidth(),
						buttonWugongTrain.getBottom() + child.getMeasuredHeight());
				break;

			}

			case 10: {
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);

				// Pinned to the bottom-right corner at its measured size; for example, r = 800, b
				// = 480 and a 100x60 child give layout(700, 420, 800, 480).
				left = r - child.getMeasuredWidth();
				top = b - child.getMeasuredHeight();
				childWidth = r - left;
				childHeight = b - top;
				child.layout(left, top, left + childWidth, top + childHeight);

				break;
			}

			}
		}

	}
}

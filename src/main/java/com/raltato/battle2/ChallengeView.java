/*
 * Runs a challenge that can be played once per turn. setupViews builds the start and exit buttons
 * over a background. startChallenge checks the player's level and the turn flag in the database,
 * then swaps in a GameView game panel, and onLayout places children by id. The GameView is created
 * in setupViews, so setupViews must run before startChallenge. When GameState.battleOver is set,
 * the next layout pass rebuilds the buttons and clears the flag.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class ChallengeView extends ViewGroup {

	Button exitButton;
	Button challengeButton;
	GameDatabase dbHelper = new GameDatabase();
	Random random = new Random();
	SQLiteDatabase database; // 声明一个数据库
	Context context;
	GameView panel;

	public ChallengeView(Context context2) {
		super(context2);
		context = context2;
		exitButton = new IconButton(context, 22);
	}

	void startChallenge() {
		database = dbHelper.openDatabase();
		if (dbHelper.queryInt("select sex_class from emperor") < 55) {
			GameState.showMessage(
					"你的爱情等级要55级才能挑战。",
					"确定", new AlertDialog.Builder(context), context);
		} else if (dbHelper
				.queryInt("select person_num from army where id=12") == 1) {
			GameState.showMessage(
					"这个回合已经挑战过了",
					"确定", new AlertDialog.Builder(context), context);
		} else {
			// person_num of army row 12 is the per-turn flag: once it is 1, the check above
			// rejects any further challenge.
			database.execSQL("update army set person_num=1 where id=12");
			// The SQL prefix comes from GameState.getText(-7), and this appends a decrease of
			// shouming by 400.
			database.execSQL(GameState
					.getText(-7)
					+ "  shouming=shouming-400");
			database.execSQL(GameState
					.getText(33));
			database.close();
			// battleType -2 marks a challenge battle, and the turn counter restarts at zero before
			// the panel is set up.
			GameState.battleType = -2;
			GameState.turnCounter = 0;
			this.removeAllViews();
			this.addView(panel); // 添加面板到界面
			panel.setupGame(20);
		}
	}

	/**
	 * The button and panel are built only on the first call, guarded by challengeButton being
	 * null. Every call then clears the children and re-adds only the exit and challenge buttons,
	 * so a game panel added by startChallenge is removed.
	 */
	public void setupViews() {
		if (challengeButton == null) {

			challengeButton = new Button(context);
			// In onLayout, id 3 puts this button at the bottom left, and the panel's id 2 makes it
			// fill the whole view.
			challengeButton.setId(3);
			challengeButton
					.setBackgroundResource(R.drawable.button_1);
			challengeButton.setTextColor(Color.WHITE);
			challengeButton.setTextSize(GameState.scaledTextSize(22));

			panel = new GameView(context);
			panel.setId(2);
			challengeButton
					.setOnClickListener(new ChallengeStartListener(this));
			exitButton.setOnClickListener(new ChallengeExitListener(this));

			// The background passes through the shared GameState.backgroundDrawable slot, which is
			// nulled right after so that the slot no longer holds it.
			GameState.backgroundDrawable = GameState.loadDrawable(context, R.drawable.bg_renyu);
			this
					.setBackgroundDrawable(GameState.backgroundDrawable);
			GameState.backgroundDrawable = null;
		}
		this.removeAllViews();
		this.addView(this.exitButton);
		this.addView(challengeButton);
		challengeButton
				.setText("挑战人鱼");
	}

	/**
	 * Places each child by its id: 2 fills the view, 3 sits at the bottom 10 pixels from the left,
	 * 1 is centred, and 1000 sits at the bottom right; children with other ids are not laid out.
	 * For r=800, b=480 and a 200x100 child with id 1, the bounds are 300,190 to 500,290.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A finished battle sets battleOver; rebuilding here puts the buttons back in place of the
		// game panel before the loop lays them out.
		if (GameState.battleOver) {
			this.setupViews();
			GameState.battleOver = false;
		}
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = (View) this.getChildAt(i);

			switch (v.getId()) {
			case 2:
				v.setVisibility(VISIBLE);
				v.measure(r - l, b - t);
				v.layout(0, 0, r, b);
				break;
			case 3:
				v.setVisibility(VISIBLE);
				v.measure(r - l, b - t);
				v.layout(10, b - v.getMeasuredHeight(), v.getMeasuredWidth() + 10,
						b);
				break;
			case 1:
				v.setVisibility(VISIBLE);
				v.measure(r - l, b - t);
				v.layout(r / 2 - v.getMeasuredWidth() / 2, b / 2
						- v.getMeasuredHeight() / 2, r / 2
						+ v.getMeasuredWidth() / 2, b / 2
						+ v.getMeasuredHeight() / 2);
				break;
			case 1000:
				v.setVisibility(VISIBLE);
				v.measure(r - l, b - t);
				v.layout(r - v.getMeasuredWidth(), b - v.getMeasuredHeight(), r,
						b);
				break;
			default:
				break;
			}
		}
	}

}

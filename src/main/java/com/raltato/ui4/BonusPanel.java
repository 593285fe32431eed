/*
 * Shows a recipe gallery with a back button and, while a stored flag is unset, a feed-all button.
 * showPanel creates these views on its first call, re-adds them on every call and reloads the
 * recipes, and onLayout positions them by view id. drawBonus counts rows in shipu and picks one of
 * two emperor stat raises at random. It then writes the raise and sets fuqi row 7's sex column to
 * 100 through GameDatabase, and calls showPanel. That call leaves the feed-all button out from
 * then on.
 */
package com.raltato.ui4;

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

public class BonusPanel extends ViewGroup {
	RecipeGallery panel;
	Button feedAllButton;
	Button backButton;
	SQLiteDatabase database;
	GameDatabase dao = new GameDatabase();
	Context context;
	Random random = new Random();

	public BonusPanel(Context context) {
		super(context);
		this.context = context;
	}

	void drawBonus() {

		// The count scales the bonus below: 4 matching rows give 4 * 25 = 100 points.
		int i = this.dao.queryInt("select count(*) from shipu where status=3*"
				+ GameState.checkKey());
		// nextInt(3) yields 0, 1 or 2, so the max_tili branch runs one time in three and the
		// wuli/zhili branch two times in three.
		int k = this.random.nextInt(3);

		int value = 0;
		String word = "";
		// One handle serves every update below and is closed only after the flag write.
		this.database = this.dao.openDatabase();
		if (k == 0) {
			word = "体力";
			value = i * 25;
			this.database.execSQL("update emperor set max_tili=max_tili+"
					+ value);
			this.database.execSQL(GameState.getText(33));
		}

		if (k == 1 || k == 2) {
			word = "武力和智力";
			value = i * 25;
			this.database.execSQL("update emperor set base_wuzhi=base_wuzhi+"
					+ value + ",wuli=wuli+" + value + ",zhili=zhili+" + value);
			this.database.execSQL(GameState.getText(-7)
					+ "  ck2=wuli*3+zhili*4+base_wuzhi*2");
		}

		// This is the flag showPanel checks: once fuqi row 7 holds 100, the feed-all button is no
		// longer added.
		this.database.execSQL("update fuqi set sex=100 where id=7");

		this.database.close();
		GameState.showMessage("皇帝增加了" + value + word, "确定", new AlertDialog.Builder(
				this.context), this.context);
		// Rebuilding right after the flag write removes the feed-all button from view.
		showPanel();
	}

	public void showPanel() {
		// backButton marks whether views exist, so they are created only once and later calls just
		// reattach them.
		if (this.backButton == null) {
			this.panel = new RecipeGallery(this.context);
			this.panel.setId(0);

			this.backButton = new IconButton(this.context, 22);
			this.backButton.setOnClickListener(new ClearLayoutListener(this));

			this.feedAllButton = new Button(this.context);
			this.feedAllButton.setId(1);
			this.feedAllButton.setBackgroundResource(R.drawable.button_3);
			this.feedAllButton.setText("全部食用");

			this.feedAllButton.setTextColor(Color.WHITE);
			this.feedAllButton.setTextSize(GameState.scaledTextSize(18));

			this.feedAllButton
					.setOnClickListener(new RefreshLayoutListener(this));

			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		// Clearing first lets showPanel run repeatedly, since addView throws for a child that
		// still has a parent.
		removeAllViews();

		addView(this.panel);
		this.panel.loadRecipes();
		addView(this.backButton);
		if (this.dao.queryInt("select sex from fuqi where id=7") != 100)
			addView(this.feedAllButton);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		// Children are placed by id: 0 spans the top at its measured height, 1 sits bottom-left,
		// 1000 bottom-right; any other id is left unplaced.
		int j = getChildCount();
		for (int k = 0;; k++) {
			if (k >= j)
				return;
			View child = getChildAt(k);
			switch (child.getId()) {
			case 0:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, child.getMeasuredHeight());
				break;
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(right - child.getMeasuredWidth(),
						bottom - child.getMeasuredHeight(), right,
						bottom);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, bottom - child.getMeasuredHeight(),
						child.getMeasuredWidth(), bottom);
			}
		}
	}
}

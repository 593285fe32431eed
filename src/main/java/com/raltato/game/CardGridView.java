/*
 * Auto-fit grid of ten cards. Its images and labels come from two parallel arrays, and it gets its
 * adapter only when setupGrid runs.
 */
package com.raltato.game;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;

public class CardGridView extends GridView {

	CardAdapter adapter;

	Context context;

	/**
	 * imageIds and names are parallel: index i supplies both the drawable and the label of cell i.
	 */
	Integer[] imageIds = { R.drawable.card_sex07, R.drawable.card_sex08,
		R.drawable.card_sex09, R.drawable.card_sex05, R.drawable.card_sex06,
		R.drawable.card_sex10, R.drawable.card_war06,
		R.drawable.card_zhandou06, R.drawable.sm06, R.drawable.sm05 };

	int[] flags;

	String[] names = { "金枪不倒", "印度神油", "奇淫合欢散", "苍老师指导", "丘比特之箭",
			"素女心经", "龙虎交合", "天外飞仙", "黄金调教", "圣水调教", };

	GameDatabase helper = new GameDatabase();

	public CardGridView(Context context) {
		super(context);
		this.context = context;
		this.setClickable(true);
		this.setNumColumns(GridView.AUTO_FIT);
		this.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

		this.setHorizontalSpacing(12);
		this.setVerticalSpacing(12);
		this.setGravity(Gravity.CENTER);
		// Columns are one fifth of the screen width; for example, a 1000 px screen gives 200 px
		// columns, and the stretch mode spreads any leftover width.
		this.setColumnWidth(GameState.screenWidth / 5);

	}

	public void setupGrid() {

		// flags is sized before the adapter is set, because CardAdapter.getView reads
		// flags[position] for each of its ten positions.
		flags = new int[10];

		adapter = new CardAdapter(this, context);
		this.setAdapter(adapter);

	}

}

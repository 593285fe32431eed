/*
 * Builds and lays out an arena screen: a monster gallery with a 10-pixel margin, a rank label at
 * the bottom left and a back button. setup creates the children once. On every call it clears and
 * re-adds them, refills the gallery and re-reads the rank from the province row for
 * GameState.currentProvince. onLayout places each child by its view id, so a child needs an id
 * that matches a case there.
 */
package com.raltato.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class ArenaView extends ViewGroup {
	MonsterGallery gallery;
	Button backButton;
	TextView rankText;
	GameDatabase dbHelper;
	Context context;

	public ArenaView(Context context) {
		super(context);
		this.context = context;
	}

	public void setup() {
		// backButton doubles as a created-once flag, so repeated setup calls reuse the same
		// gallery, label, button and database helper.
		if (backButton == null) {
			this.dbHelper=new GameDatabase();
			gallery = new MonsterGallery(context);
			// The ids -2 and 2 select the branches in onLayout that place the gallery and the rank
			// label.
			gallery.setId(-2);
			backButton = new IconButton(context, 22);

			backButton.setOnClickListener(new BackClickListener(this));
			rankText = new TextView(context);
			rankText.setId(2);
			rankText.setTextColor(Color.WHITE);
			rankText.setTextSize(GameState.scaledTextSize(20));
			
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		this.removeAllViews();
		addView(gallery);

		gallery.initMonsters();
		// The rank is the province's techan value minus 100, floored at 0; e.g. 130 gives 30 and
		// 80 gives 0.
		int rank=dbHelper
		.queryInt("select techan from province where en_name='"
				+ GameState.currentProvince + "'")-100;
		if(rank<0){
			rank=0;
		}
		rankText.setText("竞技场等级："+rank);
		addView(rankText);
		addView(backButton);

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		int count = getChildCount();

		for (int i = 0; i < count; i++) {

			View v = getChildAt(i);

			// A child whose id has no case below is never measured or laid out.
			switch (v.getId()) {

			case -2:

				v.setVisibility(View.VISIBLE);

				v.measure(right - left, bottom - top);

				v.layout(10, 10, right - 10, bottom - 10);

				break;

			case -4:

			case -3:

			case -1:

				v.setVisibility(View.VISIBLE);

				v.measure(right - left, bottom - top);

				v.layout(0, 0, right, bottom);

				break;

			case 1:

				v.setVisibility(View.VISIBLE);

				v.measure(right - left, bottom - top);

				v.layout(0, bottom - v.getMeasuredHeight(),
						v.getMeasuredWidth(), bottom);

				break;
			case 2:

				v.setVisibility(View.VISIBLE);

				v.measure(right - left, bottom - top);

				// Left-aligned with a 10-pixel inset and bottom-aligned at its measured size.
				v.layout(10, bottom - v.getMeasuredHeight(),
						10+v.getMeasuredWidth(), bottom);

				break;
			case 1000:

				v.setVisibility(View.VISIBLE);

				v.measure(right - left, bottom - top);

				// Pinned to the bottom-right corner at its measured size.
				v.layout(right - v.getMeasuredWidth(), bottom
						- v.getMeasuredHeight(), right, bottom);

				break;

			}

		}

	}
}

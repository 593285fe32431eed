/*
 * Container for a menu screen. buildLayout creates five full-screen layer views and seven buttons
 * once, then shows the buttons, and each button's listener swaps the whole child list for one
 * layer. Every child carries a fixed id, and onLayout places each child purely by that id, so an
 * id changed in buildLayout must be changed in the switch too. GameState.refreshNeeded, checked in
 * onLayout, is what brings the button screen back after a layer or an emptied view.
 */
package com.raltato.battle4;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import common.GameState;

public class WorldView extends ViewGroup {
	Button palaceButton, treasureButton, pondButton;
	Button fairyHouseButton, fairyGeneralButton, statusButton;
	public Button worldMapButton;
	MainMenuView layerOne; // 凌霄殿
	WangmuChallengeView layerTwo; // 瑶池
	TributeView layerThree; // 珍宝阁
	RecruitLayout layerFour; // 仙将屋
	MarriageView layerFive; // 仙女屋
	Context context;

	public WorldView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Each showLayer method removes every button before adding its layer, so the buttons come back
	 * only through buildLayout; the layers are null until buildLayout has run once.
	 */
	void showLayerOne() {
		removeAllViews();
		addView(layerOne);
		layerOne.initView();
	}

	void showLayerTwo() {
		removeAllViews();
		addView(layerTwo);
		layerTwo.init();
	}

	void showLayerThree() {
		removeAllViews();
		addView(layerThree);
		layerThree.buildLayout();
	}

	void showLayerFour() {
		removeAllViews();
		addView(layerFour);
		layerFour.showRecruit();
	}

	void showLayerFive() {
		removeAllViews();
		addView(layerFive);
		layerFive.init();
	}

	/**
	 * A null palaceButton marks the first call: views and listeners are created only then, and
	 * later calls re-add the same button objects.
	 */
	public void buildLayout() {
		if (palaceButton == null) {
			layerOne = new MainMenuView(context);
			// Negative ids -1 to -5 are the cases onLayout stretches over the whole view.
			layerOne.setId(-1);
			layerTwo = new WangmuChallengeView(context);
			layerTwo.setId(-2);
			layerThree = new TributeView(context);
			layerThree.setId(-3);
			layerFour = new RecruitLayout(context);
			layerFour.setId(-4);
			layerFive = new MarriageView(context);
			layerFive.setId(-5);
			worldMapButton = new Button(context);
			// Id 0 sends this button to the bottom-right corner in onLayout, and id 11 below sends
			// the status button to the bottom-left.
			worldMapButton.setId(0);
			worldMapButton.setText("世界地图");
			worldMapButton.setTextColor(Color.WHITE);
			worldMapButton.setTextSize(GameState.scaledTextSize(25));
			worldMapButton.setBackgroundResource(R.drawable.button_1);
			worldMapButton.setOnClickListener(new HomeClickListener(this));
			statusButton = new Button(context);
			statusButton.setTextColor(Color.WHITE);
			statusButton.setId(11);
			statusButton.setTextSize(GameState.scaledTextSize(18));
			statusButton.setText("状态");
			statusButton.setBackgroundResource(R.drawable.button_qiu1);
			statusButton.setOnClickListener(new BackMenuClickListener(this));
			palaceButton = new Button(context);
			palaceButton.setBackgroundColor(Color.TRANSPARENT);
			palaceButton.setText("凌霄殿");
			palaceButton.setTextSize(GameState.scaledTextSize(30));
			palaceButton.setTextColor(Color.WHITE);
			palaceButton.setId(1);
			treasureButton = new Button(context);
			treasureButton.setBackgroundColor(Color.TRANSPARENT);
			treasureButton.setText("珍宝阁");
			treasureButton.setTextSize(GameState.scaledTextSize(30));
			treasureButton.setTextColor(Color.WHITE);
			treasureButton.setId(2);
			pondButton = new Button(context);
			pondButton.setBackgroundColor(Color.TRANSPARENT);
			pondButton.setText("瑶池");
			pondButton.setTextSize(GameState.scaledTextSize(30));
			pondButton.setTextColor(Color.WHITE);
			pondButton.setId(3);
			fairyHouseButton = new Button(context);
			fairyHouseButton.setBackgroundColor(Color.TRANSPARENT);
			fairyHouseButton.setText("仙女屋");
			fairyHouseButton.setTextSize(GameState.scaledTextSize(30));
			fairyHouseButton.setTextColor(Color.WHITE);
			fairyHouseButton.setId(4);
			fairyGeneralButton = new Button(context);
			fairyGeneralButton.setBackgroundColor(Color.TRANSPARENT);
			fairyGeneralButton.setText("仙将屋");
			fairyGeneralButton.setTextSize(GameState.scaledTextSize(30));
			fairyGeneralButton.setTextColor(Color.WHITE);
			fairyGeneralButton.setId(5);
			// Button-to-layer pairing: palace to one, pond to two, treasure to three, fairy house
			// to five, fairy general to four.
			palaceButton.setOnClickListener(new ShowLayerOneListener(this));
			pondButton.setOnClickListener(new ShowLayerTwoListener(this));
			treasureButton.setOnClickListener(new ShowLayerThreeListener(this));
			fairyHouseButton.setOnClickListener(new ShowLayerFiveListener(this));
			fairyGeneralButton.setOnClickListener(new ShowLayerFourListener(
					this));
			// The drawable passes through the shared GameState field and is cleared right after,
			// so that static field does not keep holding it.
			GameState.backgroundDrawable = GameState.loadDrawable(context,
					R.drawable.bg_tiantang);
			setBackgroundDrawable(GameState.backgroundDrawable);
			GameState.backgroundDrawable = null;
		}
		// Clears any layer currently shown, then adds the seven buttons; the add order does not
		// affect placement, which depends only on id.
		removeAllViews();
		addView(statusButton);
		addView(palaceButton);
		addView(treasureButton);
		addView(pondButton);
		addView(fairyHouseButton);
		addView(fairyGeneralButton);
		addView(worldMapButton);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The rebuild runs before the children are counted, so the loop below places the fresh
		// button set and not an emptied or layer-only list.
		if (GameState.refreshNeeded) {
			buildLayout();
			GameState.refreshNeeded = false;
		}
		int count = getChildCount();
		// children are placed by id: negative ids are full-screen layers, the rest are buttons
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			switch (view.getId()) {
			case 0:
				view.setVisibility(View.VISIBLE);
				// measure gets plain pixel sizes whose MeasureSpec mode bits are zero, which
				// View.MeasureSpec reads as UNSPECIFIED, so each child reports its own wanted
				// size.
				view.measure(r - l, b - t);
				// r and b serve as the right and bottom edges; with r 800, b 480 and a 200 by 60
				// button, it spans 600,420 to 800,480.
				view.layout(r - view.getMeasuredWidth(), b
						- view.getMeasuredHeight(), r, b);
				break;
			case 11:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(0, b - view.getMeasuredHeight(),
						view.getMeasuredWidth(), b);
				break;
			case -1:
			case -2:
			case -3:
			case -4:
			case -5:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				// Layers fill from 0,0 to r,b regardless of their measured size.
				view.layout(0, 0, r, b);
				break;
			case 1:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				// Top-right, 10 pixels in from the right, top at one tenth of the height; with r
				// 800, b 480 and width 200 this spans x 590 to 790 from y 48.
				view.layout(r - view.getMeasuredWidth() - 10, b / 10, r - 10,
						b / 10 + view.getMeasuredHeight());
				break;
			case 2:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				// Centred on r/2 in the same top row; with r 800 and width 200 it spans x 300 to
				// 500.
				view.layout(r / 2 - view.getMeasuredWidth() / 2, b / 10, r / 2
						+ view.getMeasuredWidth() / 2, b / 10
						+ view.getMeasuredHeight());
				break;
			case 3:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view
						.layout(10, b / 10, view.getMeasuredWidth() + 10, b
								/ 10 + view.getMeasuredHeight());
				break;
			case 4:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				// Left edge at mid-width and bottom edge at nine tenths of the height; with b 480
				// the bottom is at 432.
				view.layout(r / 2, b * 9 / 10 - view.getMeasuredHeight(), r / 2
						+ view.getMeasuredWidth(), b * 9 / 10);
				break;
			case 5:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				// Left edge at one tenth of the width and centred on b/2; with b 480 and height 60
				// it spans y 210 to 270.
				view.layout(r / 10, b / 2 - view.getMeasuredHeight() / 2, r / 10
						+ view.getMeasuredWidth(), b / 2 + view
						.getMeasuredHeight()
						/ 2);
				break;
			}
		}
	}

}

/*
 * Hosts WifeGallery, a loyalty caption and a close button, and can swap itself for the shared
 * battle view in a full-screen popup. setupViews creates the children once, re-adds them on each
 * call and fills the caption with the zhongcheng of the person in officer slot 7. Before placing
 * children by id, onLayout checks the GameState flags refreshPending and resetPending. It runs
 * setupViews or reopenPanel for a set flag, so other classes request a rebuild by setting a flag.
 * Closing the battle popup calls setupViews again.
 */
package com.raltato.ui4;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltato.cike.BattleView;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class EmperorPanel extends ViewGroup {
	Context context;
	WifeGallery gallery;
	Button closeButton;
	GameDatabase dao;
	TextView loyaltyText;

	public EmperorPanel(Context context) {
		super(context);
		this.context = context;
	}

	public void setupViews() {
		// closeButton marks whether the views exist; dao is also created here, so it stays null
		// until the first setupViews call.
		if (this.closeButton == null) {
			this.dao = new GameDatabase();
			this.gallery = new WifeGallery(this.context);
			this.gallery.setId(-2);
			this.closeButton = new IconButton(this.context, 22);
			this.closeButton.setOnClickListener(new CloseClickListener(this));
			this.loyaltyText = new TextView(this.context);
			this.loyaltyText.setId(1);
			this.loyaltyText.setTextColor(Color.WHITE);
			this.loyaltyText.setTextSize(GameState.scaledTextSize(20));
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		// Clearing before re-adding lets this run many times, as onLayout and PopupDismissListener
		// do.
		removeAllViews();
		addView(this.gallery);
		this.gallery.loadConsorts();
		addView(this.loyaltyText);
		addView(this.closeButton);
		// Read on every call, so the caption picks up a loyalty change written by WifeGallery
		// before refreshPending triggered this rebuild.
		int i = this.dao
				.queryInt("select a.zhongcheng from person a,officer b where a.id=b.person_id and b.id=7");
		this.loyaltyText.setText("太子的忠诚度：" + i);
	}

	void reopenPanel() {
		removeAllViews();
		// battleType is set before showPopup refreshes the shared battle view.
		GameState.battleType = -13;
		showPopup();
	}

	void showPopup() {
		BattleView battleView = GameState.battleView;
		// The battle view is one shared GameState instance; each call sets a new close listener,
		// replacing the previous one, so closing always rebuilds this panel.
		battleView.refresh();
		PopupWindow popup = new PopupWindow(battleView,
				GameState.screenWidth, GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(battleView, Gravity.CENTER, 0, 0);
		battleView.closeButton.setOnClickListener(new PopupDismissListener(
				this, popup));
	}

	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		// Each flag is cleared right after its action, so one request causes one rebuild; if both
		// are set, the refresh runs first.
		if (GameState.refreshPending) {
			setupViews();
			GameState.refreshPending = false;
		}
		if (GameState.resetPending) {
			reopenPanel();
			GameState.resetPending = false;
		}
		// Ids: -2 spans the top, 1 sits bottom-left 10px in, 1000 bottom-right, -1 and -3 fill the
		// panel. Ids 2 and 3 sit 10px right of the caption at its bottom and top, so they need
		// loyaltyText's bounds already set.
		int i = getChildCount();
		for (int j = 0;; j++) {
			if (j >= i)
				return;
			View child = getChildAt(j);
			switch (child.getId()) {
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(
						right - child.getMeasuredWidth(),
						bottom - child.getMeasuredHeight(),
						right, bottom);
				break;
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			case -2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, child.getMeasuredHeight());
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10, bottom - child.getMeasuredHeight(),
						child.getMeasuredWidth() + 10, bottom);
				break;
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10 + this.loyaltyText.getRight(), bottom
						- child.getMeasuredHeight(), 10 + this.loyaltyText
						.getRight() + child.getMeasuredWidth(), bottom);
				break;
			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10 + this.loyaltyText.getRight(),
						this.loyaltyText.getTop(), 10 + this.loyaltyText
								.getRight() + child.getMeasuredWidth(),
						this.loyaltyText.getTop()
								+ child.getMeasuredHeight());
				break;
			case -3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			}
		}
	}
}

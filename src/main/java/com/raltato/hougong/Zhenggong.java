/*
 * Shows the concubine gallery with five buttons and swaps the panel's whole content when a choice
 * comes in. initViews builds the children once, then on every call clears the panel, resets
 * GameState.listMode and re-adds and reloads the gallery. Choices arrive through the GameState
 * flags battleOver and actionReady, which are read at the next layout pass. runAction then leaves
 * one view alone on the panel.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

// The concubines' gallery (Gallery_view) with the pregnant / not pregnant filters: a twin of GirlsPanel
public class Zhenggong extends GirlsPanel {
	/**
	 * Field initializers run after GirlsPanel's constructor, so this copies whatever helper that
	 * constructor left.
	 */
	GameDatabase dbHelper = helper;
	Gallery_view gallery;
	Button backButton, bedAllButton, pregnantButton, othersButton, pairButton;
	PairSelectView pairSelect;
	GirlGameView bedView;
	ActionHost periodBedView;
	PostureBattleView pairBedView;

	public Zhenggong(Context context) {
		super(context);
	}

	Boolean checkOk() {
		return isLicensed();
	}

	/**
	 * Opens a full-screen, focusable popup holding a MessageDialog. OK goes to ZhenggongRunClick
	 * and cancel to ZhenggongDismissClick, each holding the popup so it can dismiss it. The method
	 * returns true at once, before either button is pressed.
	 */
	public Boolean showConfirmPopup(String message, String ok, String cancel, AlertDialog.Builder builder) {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContent(2, message, ok, cancel);
		PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth, GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);
		dialog.okButton.setOnClickListener(new ZhenggongRunClick(this, popup));
		dialog.cancelButton.setOnClickListener(new ZhenggongDismissClick(this, popup));
		return true;
	}

	public void initViews() {
		// backButton being null marks the first call, so children, ids and listeners are made only
		// once and reused later.
		if (backButton == null) {
			setBackgroundDrawable(GameState.loadDrawable(context, R.drawable.bgsz));
			gallery = new Gallery_view(context);
			gallery.setId(0);
			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new ClearZhenggongClick(this));
			bedAllButton = new IconButton(context, 32);
			bedAllButton.setOnClickListener(new ExecuteAllGirlsClick(this));
			executeButton = bedAllButton;
			pregnantButton = new IconButton(context, 34);
			pregnantButton.setText("怀孕");
			pregnantButton.setOnClickListener(new SetStateMinusOneClick(this));
			othersButton = new IconButton(context, 34);
			othersButton.setText("未怀孕");
			othersButton.setId(-3);
			othersButton.setOnClickListener(new SetStateMinusTwoClick(this));
			pairButton = new IconButton(context, 34);
			pairButton.setText("双人就寝");
			pairButton.setId(-4);
			pairButton.setOnClickListener(new ShowPairSelectClick(this));
			pairSelect = new PairSelectView(context);
			pairSelect.setId(-1);
			bedView = new GirlGameView(context);
			bedView.setId(-1);
			backgroundView = new GirlView(context);
			backgroundView.setId(-1);
			periodBedView = new ActionHost(context);
			periodBedView.setId(-1);
			pairBedView = new PostureBattleView(context);
			pairBedView.setId(-1);
		}
		// Every call rebuilds the child list from scratch, and the gallery reloads its list only
		// after it is attached.
		GameState.listMode = 0;
		removeAllViews();
		addView(gallery);
		gallery.loadList();
		addView(backButton);
		addView(bedAllButton);
		addView(pregnantButton);
		addView(othersButton);
		addView(pairButton);
	}

	void showPairSelect() {
		removeAllViews();
		addView(pairSelect);
		pairSelect.showPairSelect();
	}

	// the choices of the gallery and of the pair (GameState.actionCode): 10 a pregnant concubine's page (as GirlsPanel
	// opens it), 11 the bed or the training (GameState.gameMode), 21 the forced bed on her period, 9 the two-concubine bed
	void runAction(int code) {
		// Clearing first leaves exactly one view: a bed view started with 10, the background, or
		// the rebuilt gallery for any unknown code.
		removeAllViews();
		switch (code) {
		case 10:
			showBackground();
			break;
		case 11:
			addView(bedView);
			bedView.initViews(10);
			break;
		case 21:
			addView(periodBedView);
			periodBedView.startBattle(10);
			break;
		case 9:
			addView(pairBedView);
			pairBedView.start(10);
			break;
		default:
			initViews();
		}
	}

	// after the bed-all and on GameState.reloadMain the gallery is built again
	@Override
	public void buildLayout() {
		initViews();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// a bed game ended: the gallery again; then the choice made since, if any
		if (GameState.battleOver) {
			GameState.battleOver = false;
			initViews();
		}
		if (GameState.actionReady) {
			GameState.actionReady = false;
			runAction(GameState.actionCode);
		}
		super.onLayout(changed, l, t, r, b);
		// Only while the gallery page is showing, the two extra buttons are placed after the
		// parent's pass, each 10 pixels right of the previous one with the same top and bottom.
		// For example, 怀孕 ending at x=300 puts 未怀孕 from 310 to 310 plus its width.
		if (othersButton.getParent() == this) {
			othersButton.measure(r - l, b - t);
			othersButton.layout(pregnantButton.getRight() + 10, pregnantButton.getTop(),
					pregnantButton.getRight() + 10 + othersButton.getMeasuredWidth(), pregnantButton.getBottom());
			pairButton.measure(r - l, b - t);
			pairButton.layout(othersButton.getRight() + 10, othersButton.getTop(),
					othersButton.getRight() + 10 + pairButton.getMeasuredWidth(), othersButton.getBottom());
		}
	}
}

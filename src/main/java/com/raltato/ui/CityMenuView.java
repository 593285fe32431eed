/*
 * Drives the city screen: setupLayout builds a bottom row of action buttons over a gallery, and
 * each button opens a full-screen PopupWindow whose buttons carry small listener classes that call
 * back into this view. Those callbacks run the game actions (census, special-item purchase,
 * building setup and upgrade, tech test) as SQL through GameDatabase, opening a SQLiteDatabase for
 * writes and closing it at the end of the method. onLayout first acts on two GameState flags, then
 * places each child by its view id, so the ids assigned in setupLayout decide where each child
 * goes.
 */
package com.raltato.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.ddp.GameLayout;
import com.raltato.cike.BattleView;
import com.raltato.dialog.GalleryPanel;
import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class CityMenuView extends ViewGroup {
	Button censusButton;
	CitySelectGallery cityGallery;
	/**
	 * Reassigned from resources.openDatabase() by each writing method and closed at its end, so no
	 * handle stays open between calls.
	 */
	SQLiteDatabase database;
	GameLayout dataPanel;
	/**
	 * Created in setupLayout; every method that queries it assumes setupLayout has already run at
	 * least once.
	 */
	GameDatabase resources;
	Button buildButton;
	/**
	 * Also acts as the marker that setupLayout's one-time construction has happened.
	 */
	Button refreshButton;
	Context context;
	/**
	 * Source of the random population gains in runCensus.
	 */
	Random random;
	Button techButton;

	public CityMenuView(Context context) {
		super(context);
		random = new Random();
		this.context = context;
	}

	/**
	 * Shows the message in a full-screen, focusable popup: OK dismisses it and swaps the screen to
	 * dataPanel through refreshPanel, and cancel only dismisses. It returns true at once and does
	 * not wait for the user's choice.
	 */
	public Boolean showConfirmPopup(String message, String okText,
			String cancelText, android.app.AlertDialog.Builder builder) {
		MessageDialog panel = new MessageDialog(context);
		panel.setContent(2, message, okText, cancelText);
		PopupWindow window = new PopupWindow(panel, GameState.screenWidth,
				GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(panel, Gravity.CENTER, 0, 0);
		panel.okButton.setOnClickListener(new DismissRefreshListener(this,
				window));
		panel.cancelButton.setOnClickListener(new DismissListener2(this,
				window));
		return true;
	}

	/**
	 * Replaces every child, the buttons included, with dataPanel (id -1, which onLayout sizes to
	 * the whole view) and reinitialises it.
	 */
	void refreshPanel() {
		removeAllViews();
		addView(dataPanel);
		dataPanel.initViews();
	}

	/**
	 * Same popup as showConfirmPopup, but here OK dismisses and then runs runCensus, while cancel
	 * only dismisses.
	 */
	public Boolean showPurchasePopup(String message, String okText,
			String cancelText, android.app.AlertDialog.Builder builder) {
		MessageDialog panel = new MessageDialog(context);
		panel.setContent(2, message, okText, cancelText);
		PopupWindow window = new PopupWindow(panel, GameState.screenWidth,
				GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(panel, Gravity.CENTER, 0, 0);
		panel.okButton.setOnClickListener(new DismissCensusListener(this,
				window));
		panel.cancelButton.setOnClickListener(new DismissOnlyListener(this,
				window));
		return true;
	}

	/**
	 * Buys the province's special item for 50000 of the emperor row's shengwang. With less than
	 * that, only a message is shown and nothing is written.
	 */
	void buyCopper() {
		int copper = resources.queryInt("select shengwang from emperor");
		if (copper < 50000) {
			GameState.showMessage("皇威不足50000点。", "确定",
					new android.app.AlertDialog.Builder(context), context);
			return;
		} else {
			database = resources.openDatabase();
			// Province maya marks special row 9; every other province marks row 8, which is the
			// row showBuildDialog checks for gete.
			if (GameState.currentProvince.equals("maya"))
				database.execSQL("update teshujianzhu set status=100 where id=9");

			else
				database.execSQL("update teshujianzhu set status=100 where id=8");
			// The statement prefix comes from GameState.getText(-7), and the 50000 deduction is
			// appended here.
			database.execSQL("" + GameState.getText(-7)
					+ " shengwang=shengwang-50000");
			// Runs a further stored statement from GameState.getText(33) before the handle is
			// closed.
			database.execSQL(GameState.getText(33));
			database.close();
			if (GameState.currentProvince.equals("maya"))
				GameState.showMessage("已购买青铜。", "确定",
						new android.app.AlertDialog.Builder(context), context);
			else
				GameState.showMessage("已购买丝绸。", "确定",
						new android.app.AlertDialog.Builder(context), context);
			return;
		}
	}

	/**
	 * Offer popup for a special item: OK dismisses it and calls buyCopper, and cancel only
	 * dismisses.
	 */
	public Boolean showCensusPopup(String message, String okText,
			String cancelText, android.app.AlertDialog.Builder builder) {
		MessageDialog panel = new MessageDialog(context);
		panel.setContent(2, message, okText, cancelText);
		PopupWindow window = new PopupWindow(panel, GameState.screenWidth,
				GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(panel, Gravity.CENTER, 0, 0);
		panel.okButton.setOnClickListener(new DismissBuildListener(this,
				window));
		panel.cancelButton.setOnClickListener(new DismissCloseListener(this,
				window));
		return true;
	}

	/**
	 * Two gates are checked in order. In maya the item offer replaces the census until special row
	 * 9 has status 100. After that, a province shengwang below 5 blocks the census, while a value
	 * of exactly 5 passes and drops to 0.
	 */
	void runCensus() {
		if (GameState.currentProvince.equals("maya")
				&& resources
						.queryInt("select status from teshujianzhu where id=9") != 100) {
			showCensusPopup("发现特殊科技青铜，你要购买吗？\n需要5万皇威。",
					GameState.getText(-1), GameState.getText(-2),
					new android.app.AlertDialog.Builder(context));
		} else if (resources.queryInt("select shengwang from province  where en_name='"
				+ GameState.currentProvince + "'") < 5) {
			GameState.showMessage("城市声望要大于5才能户口普查",

			"确定", new android.app.AlertDialog.Builder(context), context);
		} else {
			// Each gain is a multiple of 1000 from 0 to 99000; a nextInt result of 42 gives 42000.
			int nanren = random.nextInt(100) * 1000;
			int nvren = random.nextInt(100) * 1000;
			database = resources.openDatabase();
			database.execSQL("update province set shengwang=shengwang-5,nanren=nanren+"
					+ nanren + ",nvren=nvren+" + nvren
					+ " where en_name='" + GameState.currentProvince
					+ "'");
			// This update has no where clause, so ck is recomputed on every province row from the
			// sum of the seven columns divided by 7.
			database.execSQL("update province set ck=(laoren+nvren+nanren+girl+boy+army+shengwang)/7");
			database.close();
			GameState.showMessage("" + GameState.provinceName + "的男人增加了"
					+ nanren + "，女人增加了" + nvren,

			"确定", new android.app.AlertDialog.Builder(context), context);
		}
	}

	/**
	 * In gete, the item offer takes the place of the build dialog until special row 8 has status
	 * 100. Otherwise the method makes sure the province has a jianshe row, then opens the building
	 * gallery. The gallery's back button only closes it, and its build button closes it and runs
	 * upgradeBuildings.
	 */
	public void showBuildDialog() {
		if (GameState.currentProvince.equals("gete")
				&& resources
						.queryInt("select status from teshujianzhu where id=8") != 100) {
			showCensusPopup("发现特殊科技丝绸，你要购买吗？\n需要5万皇威。",
					GameState.getText(-1), GameState.getText(-2),
					new android.app.AlertDialog.Builder(context));
			return;
		} else {
			int i = resources
					.queryInt("select count(*) from jianshe where en_name='"
							+ GameState.currentProvince + "'");
			// On a first visit, seeds six levels of 5 with all six _s flags at 0.
			if (i == 0) {
				database = resources.openDatabase();
				database.execSQL("insert into jianshe(en_name,js1,js2,js3,js4,js5,js6,js1_s,js2_s,js3_s,js4_s,js5_s,js6_s)"
						+ " values('" + GameState.currentProvince
						+ "',5,5,5,5,5,5,0,0,0,0,0,0)");
				// No where clause, so ck is rewritten on every jianshe row; for a freshly seeded
				// row it is 5*(2+3+4+5+6+7) = 135 plus GameState.checkKey().
				database.execSQL("update jianshe set ck=js1*2+js2*3+js3*4+js4*5+js5*6+js6*7+"
						+ GameState.checkKey());
				database.close();
			}
			GalleryPanel panel = new GalleryPanel(context);
			panel.initViews();
			PopupWindow window = new PopupWindow(panel, GameState.screenWidth,
					GameState.screenHeight, true);
			window.setAnimationStyle(android.R.anim.fade_in);
			window.showAtLocation(panel, Gravity.CENTER, 0, 0);
			panel.backButton.setOnClickListener(new DismissBuildingListener(
					this, window));
			panel.buildButton.setOnClickListener(new DismissUpgradeListener(
					this, window));
		}
	}

	/**
	 * Sets each of the six js_s flags to 10 for the current province, but only where the flag is
	 * still 0, so repeat calls leave flags already set alone. ck is not recomputed here.
	 */
	void upgradeBuildings() {
		database = resources.openDatabase();
		for (int i = 0; i < 6; i++) {
			int j = i + 1;
			database.execSQL("update jianshe set js"
					+ j + "_s=10"
					+ " where en_name='" + GameState.currentProvince
					+ "' and js" + j + "_s=0");

		}
		database.close();
	}

	/**
	 * Builds the widgets once, then rebuilds the child list on every call. onLayout positions
	 * children by the ids assigned here: gallery -2, build 1, census 2, tech 4 and data panel -1.
	 */
	public void setupLayout() {

		// refreshButton doubles as the built-once marker, so every field assigned in this block is
		// non-null after the first call.
		if (refreshButton == null) {
			resources = new GameDatabase();
			cityGallery = new CitySelectGallery(context);
			cityGallery.setId(-2);
			refreshButton = new IconButton(context, 22);
			refreshButton.setOnClickListener(new CityCloseListener(this));

			buildButton = new Button(context);

			buildButton.setId(1);
			buildButton.setTextColor(Color.WHITE);
			buildButton.setTextSize(GameState.scaledTextSize(18));
			buildButton.setBackgroundResource(R.drawable.button_3);
			buildButton.setText("地方建设");
			buildButton.setOnClickListener(new BuildListener(this));

			censusButton = new Button(context);
			censusButton.setId(2);
			censusButton.setTextColor(Color.WHITE);
			censusButton.setTextSize(GameState.scaledTextSize(18));
			censusButton.setBackgroundResource(R.drawable.button_3);
			censusButton.setText("户口普查");
			censusButton.setOnClickListener(new CensusListener(this));

			techButton = new Button(context);
			techButton.setId(4);
			techButton.setTextColor(Color.WHITE);
			techButton.setTextSize(GameState.scaledTextSize(18));
			techButton.setBackgroundResource(R.drawable.button_3);
			techButton.setText("获取科技");
			techButton.setOnClickListener(new TechListener(this));

			dataPanel = new GameLayout(context);
			dataPanel.setId(-1);
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		// Add order matters: onLayout places census after buildButton and tech after censusButton
		// by reading their bounds, so each of those buttons must be laid out before the next.
		removeAllViews();
		addView(cityGallery);
		cityGallery.bindAdapter();
		addView(buildButton);
		addView(censusButton);
		// The tech button appears only when the province has exactly one keji row and that row's
		// huode differs from twice GameState.checkKey().
		if ((resources
				.queryInt("select count(*) from keji where guojia='"
						+ GameState.currentProvince + "'") == 1)
				&& resources
						.queryInt("select huode from keji where guojia='"
								+ GameState.currentProvince + "'") != GameState.checkKey() * 2) {
			addView(techButton);
		}
		addView(refreshButton);
	}

	/**
	 * Clears this view and sets GameState.battleType to -13, then shows the battle view popup,
	 * whose close button rebuilds the menu through setupLayout.
	 */
	void resetRound() {
		removeAllViews();
		GameState.battleType = -13;
		showTechPopup();
	}

	/**
	 * Reuses the single GameState.battleView and refreshes it before showing it. Closing the popup
	 * runs setupLayout, which restores the buttons that resetRound removed.
	 */
	void showTechPopup() {
		BattleView view = GameState.battleView;
		view.refresh();
		PopupWindow window = new PopupWindow(view, GameState.screenWidth,
				GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(view, Gravity.CENTER, 0, 0);
		view.closeButton.setOnClickListener(new DismissReloadListener(this, window));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Each flag is cleared after its work, so each request runs once. When both flags are set,
		// setup runs first and reset then clears the children that setup just added.
		if (GameState.cityMenuNeedsSetup) {
			setupLayout();
			GameState.cityMenuNeedsSetup = false;
		}
		if (GameState.cityMenuNeedsReset) {
			resetRound();
			GameState.cityMenuNeedsReset = false;
		}

		// measure receives the raw width and height, which as measure specs carry the UNSPECIFIED
		// mode, so each child measures to its own preferred size.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// Pinned to the bottom-right corner.
				child.layout(right - child.getMeasuredWidth(), bottom
						- child.getMeasuredHeight(), right, bottom);
				break;
			case -3:
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, bottom);
				break;
			// Full width at the top, as tall as the child measured.
			case -2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(0, 0, right, child.getMeasuredHeight());
				break;
			// Build button: 10 px from the left, resting on the bottom edge.
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10, bottom - child.getMeasuredHeight(),
						10 + child.getMeasuredWidth(), bottom);
				break;
			case 2:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				// The census button starts 10 px right of buildButton's right edge; with
				// buildButton at left 10 and 200 px wide, it starts at 220.
				child.layout(buildButton.getRight() + 10, bottom
						- child.getMeasuredHeight(), (10 + buildButton
						.getRight()) + child.getMeasuredWidth(), bottom);
				break;
			case 3:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(
						10 + buildButton.getRight(),
						buildButton.getTop(),
						10 + buildButton.getRight()
								+ child.getMeasuredWidth(),
						buildButton.getTop() + child.getMeasuredHeight());
				break;
			// The tech button follows censusButton with the same 10 px gap, so it depends on
			// censusButton having been laid out earlier in this pass.
			case 4:
				child.setVisibility(View.VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(10 + censusButton.getRight(), bottom
						- child.getMeasuredHeight(), (10 + censusButton
						.getRight()) + child.getMeasuredWidth(), bottom);
				break;
			}
		}
	}

}

/*
 * World map view. It builds one button per city from the GameState.mapX(1) and mapY(1) coordinates
 * and names from GameState text, and sends each tap to attackCity. attackCity reads the province's
 * status from the database and opens a popup. A besieged province gets a two-button dialog leading
 * to WarStartListener, and a status-2 province with keji.maoyi 0 gets a three-button dialog
 * leading to AttackConfirmListener. Any other province marks the city and adds the start button.
 * Both attack paths end in showWarPanel, and onLayout places the city buttons, rebuilding them
 * first when GameState.needsRefresh is set.
 */
package com.raltato.battle2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;
import com.raltato.battle5.SettingsView;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

import java.util.Random;

/**
 * 世界地图
 * 
 */
public class MapView2 extends ViewGroup {

	Context context;
	Button startButton;
	public Resources resources;
	public int pendingIndex = 0;
	/**
	 * Index into cityPoints for the child with id -3; onLayout resets it to 0 when that point is
	 * null.
	 */
	public int selectedIndex;
	/**
	 * Map scroll offsets, subtracted only from the position of the id -3 child.
	 */
	public int offsetX = 0;
	public int offsetY = 0;
	Point[] cityPoints = new Point[40];
	Boolean enemyMode = false;
	Boolean battleMode = false;
	Button[] cityButtons = new Button[41];
	String[] cityNames = new String[15];
	/**
	 * Province codes parallel to cityNames; index i holds the code for the name and button at the
	 * same index.
	 */
	String[] cityCodes = { "gaoli", "riben", "beijing", "nanjing", "chengdu",
			"hangzhou", "changsha", "menggu", "tufan", "annan", "shenyang",
			"taiwan", "tujie", "fenghuang", "haiyao" };
	int[] buttonXs = new int[31];
	int[] buttonYs = new int[31];
	GameDatabase dbHelper = new GameDatabase();
	Random random = new Random();
	public MapView2(Context context2) {
		super(context2);
		context = context2;
		if (startButton == null) {
			startButton = new Button(context2);
			resources = this.getResources();
			// Names 0 to 13 come from text ids 55 to 68; name 14 comes from text id 691.
			for (int i = 0; i < 14; i++) {
				cityNames[i] = GameState.getText(i + 55);
			}
			cityNames[14] = GameState.getText(691);
			// mapX(1).length sets the city count; it must not exceed 15, the length of cityNames
			// and cityCodes, or the indexing goes out of range.
			for (int i = 0; i < GameState.mapX(1).length; i++) {
				cityButtons[i] = new Button(context2);
				cityButtons[i].setBackgroundColor(0x00000000);
				cityButtons[i].setTextColor(Color.WHITE);
				cityButtons[i].setTextSize(22);
				// The button id equals its city index, and onLayout uses it to find the button's
				// map coordinates.
				cityButtons[i].setId(i);
				cityButtons[i].setText(cityNames[i]);
				cityPoints[i] = new Point();
				cityPoints[i].x = GameState.mapX(1)[i];
				cityPoints[i].y = GameState.mapY(1)[i];
				final String s1 = cityNames[i];
				final String s2 = cityCodes[i];
				cityButtons[i]
						.setOnClickListener(new CityClickListener(
								this, s1, i, s2, i));
			}
			// The background is loaded only when none is set yet, through the shared GameState
			// slot, which is cleared afterwards.
			if (this.getBackground() == null) {
				GameState.backgroundDrawable = GameState.loadDrawable(context,
						R.drawable.ditu01);
				this.setBackgroundDrawable(GameState.backgroundDrawable);
				GameState.backgroundDrawable = null;
			}
			this.refreshCityButtons();
		}
	}

	/**
	 * Returns true only when GameState text 10 equals "ok"; otherwise AttackConfirmListener
	 * refuses the attack.
	 */
	Boolean isAvailable() {
		Boolean result = false;

		if (GameState.getText(10).equals("ok"))
			result = true;
		return result;
	}

	/**
	 * Shows the content full screen with two buttons. The OK button dismisses the popup and starts
	 * a siege-relief war through WarStartListener, and the cancel button only dismisses it. Always
	 * returns true.
	 */
	public Boolean showTwoButtonDialog(String content, String text1,
			String text2) {
		MessageDialog md = new MessageDialog(context);
		md.setContent(2, content, text1, text2);
		final PopupWindow pop = new PopupWindow(md, GameState.screenWidth,
				GameState.screenHeight, true);
		pop.setAnimationStyle(android.R.anim.fade_in);
		pop.showAtLocation(md, Gravity.CENTER, 0, 0);

		md.okButton.setOnClickListener(new WarStartListener(this, pop));
		md.cancelButton.setOnClickListener(new MapCancelListener(this, pop));

		return true;
	}

	/**
	 * Three-button variant for a foreign city. The first button goes through
	 * AttackConfirmListener's checks, the second closes the popup and calls refreshButtons, and
	 * the third only closes it. Always returns true.
	 */
	public Boolean showThreeButtonDialog(String content, String text1,
			String text2, String text3) {

		MessageDialog md = new MessageDialog(context);

		md.setContentWithThird(3, content, text1, text2, text3);
		final PopupWindow pop = new PopupWindow(md, GameState.screenWidth,
				GameState.screenHeight, true);
		pop.setAnimationStyle(android.R.anim.fade_in);
		pop.showAtLocation(md, Gravity.CENTER, 0, 0);

		md.okButton.setOnClickListener(new AttackConfirmListener(this, pop));

		md.cancelButton
				.setOnClickListener(new PopupDismissRefreshListener(this, pop));

		md.thirdButton.setOnClickListener(new MapDismissListener(this, pop));
		return true;
	}

	void attackCity(String cityName, int i, String label1, String cityCode,
			int j) {
		// Stores the chosen province code and displayed name in GameState before anything else,
		// because the dialogs and listeners that follow read them from there.
		GameState.currentProvince = cityCode;
		GameState.selectedCityName = label1;
		// fenghuang and haiyao skip the database lookup and go straight to showStartButton.
		if (GameState.currentProvince.equals("fenghuang") || GameState.currentProvince.equals("haiyao")) {
			this.showStartButton();
			return;
		}
		int middleClass = dbHelper
				.queryInt("select status from province where en_name='"
						+ GameState.currentProvince + "'");
		// A status above 2 is read as the id of a besieging person: status 17, for example, loads
		// person 17's name and id and shows the relieve-siege dialog.
		if (middleClass > 2) {
			GameState.besiegerName = dbHelper
					.queryText("select name from person where id="
							+ middleClass);
			GameState.besiegerId = middleClass;
			this.showTwoButtonDialog(GameState.selectedCityName + "正被"
					+ GameState.besiegerName + "包围，\n你要攻击敌人解围吗？\n" + "如果不解除包围，"
					+ "会没有税收和无法进城！", "攻击敌人", "取消");

		} else if (dbHelper.queryInt("select maoyi from keji where guojia='"
				+ GameState.currentProvince + "'") == 0
				&& middleClass == 2) {
			// A status of exactly 2 together with a keji.maoyi of 0 for the province opens the
			// three-button foreign-city dialog.
			this.showThreeButtonDialog(GameState.selectedCityName + "是外国，\n"
					+ "进攻占领这个国家，可获得3000皇威。", "进攻城市", "进入城市",
					"取消");
		} else {
			// Every other case, meaning status 1 or less, or status 2 with a non-zero maoyi, marks
			// the city and adds the start button.
			this.refreshButtons();
		}

	}

	/**
	 * The settings view is one shared GameState instance; it is refreshed before each showing, and
	 * its close button is bound again to the new popup each time.
	 */
	void showWarPanel() {
		SettingsView sv = GameState.settingsView;
		sv.refresh();
		final PopupWindow pop = new PopupWindow(sv, GameState.screenWidth,
				GameState.screenHeight, true);
		pop.setAnimationStyle(android.R.anim.fade_in);
		pop.showAtLocation(sv, Gravity.CENTER, 0, 0);
		sv.closeButton.setOnClickListener(new MapInfoDismissListener(this, pop));
	}

	/**
	 * Rebuilds the child list from scratch with the city buttons only, so the start button is
	 * dropped. It adds a * to the current province's label but does not reset the other labels, as
	 * refreshButtons does.
	 */
	public void refreshCityButtons() {
		this.removeAllViews();
		for (int i = 0; i < GameState.mapX(1).length; i++) {
			if (cityCodes[i].equals(GameState.currentProvince)) {
				cityButtons[i].setText(cityNames[i] + "*");
			}
			addView(cityButtons[i]);
		}
		GameState.mapLoaded = true;
	}

	/**
	 * Resets every label, stars only the current province, raises the keji request and puts the
	 * start button on top. Removing the button before adding it matters: adding a view that
	 * already has a parent throws in Android.
	 */
	public void refreshButtons() {
		for (int i = 0; i < GameState.mapX(1).length; i++) {
			if (cityCodes[i].equals(GameState.currentProvince)) {
				cityButtons[i].setText(cityNames[i] + "*");
			} else
				cityButtons[i].setText(cityNames[i]);
		}
		GameState.showKejiRequested = true;
		this.removeView(startButton);
		this.addView(startButton);
	}

	/**
	 * Does the same remove-then-add of the start button as refreshButtons, but raises the yaocai
	 * request and leaves the labels as they are.
	 */
	public void showStartButton() {
		GameState.showYaocaiRequested = true;
		this.removeView(startButton);
		this.addView(startButton);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A set needsRefresh triggers a full rebuild of the city buttons before this layout pass,
		// and the flag is then cleared.
		if (GameState.needsRefresh) {
			this.refreshCityButtons();
			GameState.needsRefresh = false;
		}
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = (View) this.getChildAt(i);
			// Every child is made visible and measured against the full view size before it is
			// placed.
			v.setVisibility(VISIBLE);
			v.measure(r - l, b - t);
			// Ids -4 and below fill the whole view.
			if (v.getId() <= -4) {
				v.layout(0, 0, r, b);
			}
			// Id -3 is centred on the selected city's point minus offsetX and offsetY: with point
			// (300,200), zero offsets and a 40x20 child, it spans 280,190 to 320,210.
			if (v.getId() == -3) {
				if (cityPoints[selectedIndex] == null) {
					selectedIndex = 0;
				}
				v.layout(cityPoints[selectedIndex].x - offsetX
						- v.getMeasuredWidth() / 2, cityPoints[selectedIndex].y
						- offsetY - v.getMeasuredHeight() / 2,
						cityPoints[selectedIndex].x - offsetX
								+ v.getMeasuredWidth() / 2, cityPoints[selectedIndex].y
								- offsetY + v.getMeasuredHeight() / 2);
			}
			// A child whose id matches a city index is placed at that city's map coordinates; the
			// inner loop stops at the first match.
			for (int j = 0; j < GameState.mapX(1).length; j++) {
				if (v.getId() == j) {
					v.layout(GameState.mapX(1)[j] - v.getMeasuredWidth()
							/ 2, GameState.mapY(1)[j]
							- v.getMeasuredHeight() / 2, GameState.mapX(1)[j]
							+ v.getMeasuredWidth(), GameState.mapY(1)[j]
							+ v.getMeasuredHeight() / 2);
					break;
				}
			}
		}
	}

}

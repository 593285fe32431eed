/*
 * A ViewGroup whose eight buttons are created by initViews and placed by onLayout in two columns
 * of four. Each button's id, 1 to 8, is both its identity and its grid position, so onLayout needs
 * no other bookkeeping. The panel has no buttons until initViews runs.
 */
package com.raltato;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.GameState;

/** The main menu's settings: import a backup file (slots 1-5), read the turn's backup, the website, back. */
public class SettingsPanel extends ViewGroup {

	Context context;
	Button settingsOneButton, settingsTwoButton, settingsThreeButton, settingsFourButton;
	Button settingsFiveButton, settingsSixButton, settingsSevenButton, settingsEightButton;

	public SettingsPanel(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Creates a styled button with the given id and label and adds it to this panel; the id later
	 * picks its cell in onLayout.
	 */
	Button newButton(int id, String text) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setTextSize(GameState.scaledTextSize(20));
		button.setBackgroundResource(R.drawable.button_3);
		addView(button);
		return button;
	}

	/**
	 * Each call adds eight more buttons on top of any already present.
	 */
	void initViews() {
		setBackgroundResource(R.drawable.bgsz);
		settingsOneButton = newButton(1, "导入存档1");
		settingsTwoButton = newButton(2, "导入存档2");
		settingsThreeButton = newButton(3, "导入存档3");
		settingsFourButton = newButton(4, "导入存档4");
		settingsFiveButton = newButton(5, "导入存档5");
		settingsSixButton = newButton(6, "读取备份");
		settingsSevenButton = newButton(7, "官方网站");
		settingsEightButton = newButton(8, "返回");
	}

	// two columns of four
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Ids 1..8 become indices 0..7; n/4 picks the column and n%4 the row.
			int n = child.getId() - 1;
			child.measure(right - left, bottom - top);
			// Column centres sit at 1/4 and 3/4 of the width, e.g. a width of 800 centres n 0..3
			// at x 200 and n 4..7 at x 600.
			int x = (right - left) * (1 + 2 * (n / 4)) / 4 - child.getMeasuredWidth() / 2;
			// Row centres sit at 1/8, 3/8, 5/8 and 7/8 of the height, e.g. a height of 480 gives
			// 60, 180, 300 and 420.
			int y = (bottom - top) * (1 + 2 * (n % 4)) / 8 - child.getMeasuredHeight() / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}
}

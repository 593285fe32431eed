/*
 * A TextView showing the emperor's name, 皇威, 寿命 and character on one line, read fresh from the
 * emperor table each time refresh is called.
 */
package com.raltato.battle4;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import common.GameDatabase;
import common.GameState;

/** The top line of 凌霄殿: the emperor's 皇威, 寿命 and character (emperor.skill1, which 替换性格 changes). */
public class StatusView extends TextView {

	/**
	 * Indexed by emperor.skill1, so the stored value must stay within 0..2. For example, 1 shows
	 * 智慧型, and any other value throws ArrayIndexOutOfBoundsException.
	 */
	static final String[] NATURES = { "勇猛型", "智慧型", "风流型" };
	GameDatabase dbHelper = new GameDatabase();

	public StatusView(Context context) {
		super(context);
		setTextColor(Color.WHITE);
		setTextSize(GameState.scaledTextSize(18));
	}

	public void refresh() {
		setText(dbHelper.queryText("select name from emperor") + "  皇威"
				+ dbHelper.queryInt("select shengwang from emperor") + "  寿命"
				+ dbHelper.queryInt("select shouming from emperor") + "  性格："
				+ NATURES[dbHelper.queryInt("select skill1 from emperor")]);
	}
}

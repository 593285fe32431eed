/*
 * Lists each active province (status 1) with its population in units of 10,000 and its six
 * building counts, in a message list with a back button. loadProvinces creates the list and the
 * button once, then on every call rebuilds the child list and reruns the query. onLayout runs it
 * first whenever GameState.needsReload is set and then clears the flag, so other code can request
 * a refresh by setting that flag.
 */
package com.raltato.xuanzhengdian;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.game.MessageListView;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class ProvinceView extends ViewGroup {
	Button backButton;
	GameDatabase dbHelper = new GameDatabase();
	SQLiteDatabase database;
	Cursor cursor;
	MessageListView listView;
	Context context;

	public ProvinceView(Context context) {
		super(context);
		this.context = context;
	}

	public void loadProvinces() {
		if (listView == null) {
			listView = new MessageListView(context);
			listView.setCacheColorHint(0);
			listView.setId(1);
			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new SummaryReloadClickListener(this));
			setBackgroundDrawable(GameState.backgroundDrawable);
		}

		// Children are removed and re-added so repeated loads don't attach the list twice; the
		// back button is added last, after the rows are set.
		removeAllViews();
		addView(listView);

		// The array is sized from a count of active provinces, while the rows come from a join
		// with jianshe on en_name.
		int n = dbHelper
				.queryInt("select count(*) from province where status=1");
		String[] provinces = new String[n];
		n = 0;
		database = dbHelper.openDatabase();
		cursor = database.rawQuery(
				"SELECT name,laoren,nanren,nvren,boy,girl,js1,js2,js3,js4,js5,js6 FROM province a,jianshe b where a.en_name=b.en_name and a.status =1",
				null);
		if (cursor.moveToFirst()) {
			while (true) {
				String name = cursor.getString(0);
				int laoren = cursor.getInt(1);// 老人
				int nanren = cursor.getInt(2);// 男青年
				int nvren = cursor.getInt(3);// 女青年
				int boy = cursor.getInt(4);// 男孩
				int girl = cursor.getInt(5);// 女孩
				int js1 = cursor.getInt(6);// 农田
				int js2 = cursor.getInt(7);// 水利
				int js3 = cursor.getInt(8);// 粮仓
				int js4 = cursor.getInt(9);// 矿场
				int js5 = cursor.getInt(10);// 马棚
				int js6 = cursor.getInt(11);// 商铺

				// Population counts are cut to whole 万, so a laoren value of 1,234,567 gives
				// 老人123万; building counts are shown as stored.
				String msg = name + " 老人" + laoren / 10000 + "万" + " 男青年"
						+ nanren / 10000 + "万" + " \n女青年" + nvren / 10000 + "万"
						+ " 男孩" + boy / 10000 + "万" + " 女孩" + girl / 10000 + "万"
						+ "\n农田" + js1 + " 水利" + js2 + " 粮仓" + js3 + " 矿场" + js4
						+ " 马棚" + js5 + " 商铺" + js6;
				provinces[n++] = msg;
				if (!cursor.moveToNext()) {
					break;
				}
			}
		}

		cursor.close();
		database.close();

		listView.setItems(provinces, n + 1);
		addView(backButton);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Reloading here, before the child count is read, means the freshly added children are the
		// ones laid out in this pass.
		if (GameState.needsReload){
			loadProvinces();
			GameState.needsReload = false;
		}
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			switch (child.getId()) {
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case 1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// The list spans from one tenth of the width and height to the far corner; with
				// r=1000 and b=600 that is (100,60)-(1000,600).
				child.layout(r/10, b/10, r,b);
				break;
			// A child with id 1000 is pinned to the bottom-right corner at its measured size.
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(), b
						- child.getMeasuredHeight(), r, b);
				break;
			}
		}
	}
}

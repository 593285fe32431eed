/*
 * Loads the current province's shop stock into items, rolling a pin and a price for each row, and
 * shows it through ShopAdapter. A tap on a row leads to showQuantityDialog, whose confirm button
 * hands the typed amount to PurchaseClickListener. That listener uses the shared dbHelper, db,
 * context and random fields of this view. Each refresh rerolls every pin and price.
 */
package com.raltato.consort;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ShopListView extends ListView {

	List<Map<String, Object>> items;
	common.GameDatabase dbHelper = new common.GameDatabase();
	SQLiteDatabase db;
	Cursor cursor;
	Context context;
	Random random = new Random();

	public ShopListView(Context context1) {
		super(context1);
		this.context = context1;
		// A zero cache hint and a transparent divider let the rows draw over the background
		// without separators.
		setCacheColorHint(0); 
		setDivider(new ColorDrawable(Color.TRANSPARENT));
	}

	private List<Map<String, Object>> loadItems() {

		int wu = dbHelper.queryInt("select sword_skill from fuqi where id=5");

		Boolean b = false;
		if (dbHelper.queryInt("select count(*) from keji where guojia='"
				+ common.GameState.currentProvince + "'") == 1
				&& dbHelper.queryInt("select maoyi from keji where guojia='"
						+ common.GameState.currentProvince + "'") == 0) {
			b = true;
		}

		if (dbHelper.queryInt("select status from province where en_name='"
				+ common.GameState.currentProvince + "'") == 1) {

			b = false;

		}

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> item = new HashMap<String, Object>();
		db = dbHelper.openDatabase();
	
		// Only rows for the current province or 'all', with id below 29, are read.
		String sql = "SELECT id,name,jiage,wuli,zhili,status,wuqi FROM shangdian where (guojia='"
				+ common.GameState.currentProvince + "' or guojia='all') and id<29";

		// 按当前商店分类筛选物品
		if (common.GameState.shopCategory == 0) {
			sql = sql + " and status in(0,6)";
		} else if (common.GameState.shopCategory == 1) {
			sql = sql + " and status in(5,8,1,10)";
		} else if (common.GameState.shopCategory == 2) {
			sql = sql + " and status=4";
		} else {
			sql = sql + " and status=4";
		}

		cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {

				String name = cursor.getString(1);
				int id = cursor.getInt(0);
				int wuli = cursor.getInt(3);
				int zhili = cursor.getInt(4);
				int jiage = cursor.getInt(2);
				int status = cursor.getInt(5);
				int wuqi = cursor.getInt(6);

				int pin = 1;
				// i ranges from 0 to 107. Pins 1 to 5 each take 20 values, 100 to 104 give 6, and
				// 105 to 107 give 7, or 6 for status 8. For example, i = 47 gives pin 3. The keji
				// check overrides the roll with 6 for every row.
				int i = random.nextInt(108);
				if (dbHelper
						.queryInt("select huode from keji where id="
								+ common.GameState.checkKey() * 2) == 10) {
					pin = 6;
				} else if (i < 20) {
					pin = 1;
				} else if (i < 40) {
					pin = 2;
				} else if (i < 60) {
					pin = 3;
				} else if (i < 80) {
					pin = 4;
				} else if (i < 100) {
					pin = 5;
				} else if (i < 105) {
					pin = 6;

				} else if (i < 108) {
					pin = 7;
					if (status == 8) {
						pin = 6;
					}

				}

				// This override, and the status 3 and 4 rule after it, apply after the roll, and
				// the last one wins.
				if (wu == 19) {
					pin = 6;
				}

				
				// 药材(3)和首饰(4)固定为8品
				if (status == 3 || status == 4) {
					pin = 8;
				}

				// The bonus is added only to positive values.
				if (wuli > 0) {
					wuli = wuli + common.GameState.randomBonus(pin);
				}

				if (zhili > 0) {
					zhili = zhili + common.GameState.randomBonus(pin);
				}

				// The price gains a bonus multiple of 30000, using level 8 for statuses 3 and 4
				// and level 3 otherwise.
				if (status == 3 || status == 4) {
					jiage = jiage + common.GameState.randomBonus(8) * 30000;
				} else {
					jiage = jiage + common.GameState.randomBonus(3) * 30000;
				}

				item = new HashMap<String, Object>();
				if (status == 3 || status == 4) {
					item.put("title", name);
				} else {
					item.put("title", "未知的" + name);
				}

				int jiage2;
				if (dbHelper.queryInt("select skill1 from emperor") == 1) {
					// The halving uses integer division, so an odd price drops half a unit.
					jiage = jiage / 2;
				}
				item.put("pin", pin);

				jiage2 = jiage;
				// jiage2 adds 0 to 299 on top of jiage, and it is the price ItemClickListener
				// passes on. The shown price is jiage divided by 10000, truncated, so 125000 shows
				// as 12.
				jiage2 = jiage2 + random.nextInt(300);
				item.put("jiage2", jiage2);
				item.put("jiage", jiage);
				item.put("pin", pin);
				item.put("status", status);
				item.put("wuqi", wuqi);

				item.put("info", " " + "价格：" + jiage / 10000 + "万");

				if (status == 3 || status == 4) {
					if (status == 3) {
						item.put("info2", "炼丹药材");
					}
					if (status == 4) {
						item.put("info2", "礼品首饰");
					}
				} else {
					item.put("info2",  "未知装备");
				}

				item.put("id", id);
				items.add(item);

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return items;

	}

	public void refresh() {
		items = loadItems();
		this.setAdapter(new ShopAdapter(this, this.context));
	}

	/**
	 * The dialog cannot be cancelled and has no negative button, so confirming is the only way to
	 * close it.
	 */
	void showQuantityDialog(String title, String info) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle("请输入购买的数量（小于500）");
		builder.setMessage(info + " 的 " + title);

		final EditText etNumer = new EditText(this.context);
		etNumer.setText("1");
		// Input type 2 is the numeric class, which limits the keyboard to digits. The field still
		// starts as "1".
		etNumer.setInputType(2);
		builder.setView(etNumer);
		builder.setCancelable(false);

		builder.setPositiveButton("确定", new PurchaseClickListener(
				ShopListView.this, etNumer));
		builder.create().show();
	}
}

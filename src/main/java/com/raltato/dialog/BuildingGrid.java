/*
 * Shows the six ordinary buildings of the current province and starts their construction.
 * loadBuildings reads twelve values from the database into buildingStates, turns them into
 * description text and installs a new BuildingAdapter. A tap goes through BuildingClickListener to
 * showBuildDialog, whose confirm listener calls build, which writes the new state and calls
 * loadBuildings again.
 */
package com.raltato.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;

/** 建筑操作的表格视图.
 * @see BuildingAdapter
 * @see BuildConfirmListener
 * @see DialogDismissListener
 */
public class BuildingGrid extends GridView {
	Cursor cursor;//游戏数据库游标
	Context context;// 绘图上下文
	SQLiteDatabase database;//游戏数据库句柄
	Integer[] buildingIcons = { R.drawable.jz_nongtian,
			R.drawable.jz_shuili, R.drawable.jz_liangcang,
			R.drawable.jz_kuangchang, R.drawable.jz_mapeng, R.drawable.jz_shangpu };//建筑物图标
	String[] buildingNames = { "农田", "水利", "粮仓", "矿场", "马棚", "商铺" };//建筑物名称
	String[] buildingDescriptions = { "农田", "水利", "粮仓", "矿场", "马棚", "商铺" };//建筑物描述
	/**
	 * Slots 0 to 5 hold how many of each building exist and slots 6 to 11 the turns left on its
	 * construction, in the column order js1..js6 then js1_s..js6_s.
	 */
	int[] buildingStates = new int[12];//建筑物状态
	GameDatabase helper = new GameDatabase();// 游戏数据库对象
	
	/** 构造函数
	 * @param context 绘图上下文
	 */
	public BuildingGrid(Context context) {
		super(context);
		this.context = context;
		//设置建筑物对象
		setClickable(true);
		// -1 is GridView.AUTO_FIT and 2 is STRETCH_COLUMN_WIDTH, so as many quarter-screen columns
		// fit as the width allows, stretched to fill it; e.g. an 800 px screen gives 200 px
		// columns.
		setNumColumns(-1);
		setStretchMode(2);
		setHorizontalSpacing(10);
		setVerticalSpacing(10);
		setGravity(Gravity.CENTER);
		setColumnWidth(GameState.screenWidth / 4);
	}

	/** 建造确认信息框
	 * 
	 * @param message
	 *            信息内容
	 * @param Button_1
	 *            确定按钮文字描述
	 * @param Button_2
	 *            取消按钮文字描述
	 * @param builder
	 *            AlertDialog的构造函数
	 * @param index
	 *            建筑物索引值
	 */
	public Boolean showBuildDialog(String message, String Button_1,
			String Button_2, AlertDialog.Builder builder, int index) {
		MessageDialog d = new MessageDialog(this.context);
		// Mode 2 shows confirm and cancel; setContent also creates the dialog's buttons, so it has
		// to run before their listeners are set below.
		d.setContent(2, message, Button_1, Button_2);
		PopupWindow p = new PopupWindow(d, GameState.screenWidth, GameState.screenHeight, true);
		p.setAnimationStyle(android.R.anim.fade_in);
		p.showAtLocation(d, Gravity.CENTER, 0, 0);
		d.okButton.setOnClickListener(new BuildConfirmListener(this, p, index));
		d.cancelButton.setOnClickListener(new DialogDismissListener(this, p));
		return true;
	}

	/** 加载建筑物信息 */
	public void loadBuildings() {
		int i;
		//查询建设状况
		this.database = this.helper.openDatabase();

		String roleSql = "select js1,js2,js3,js4,js5,js6,js1_s,js2_s,js3_s,js4_s,js5_s,js6_s from jianshe where en_name=?";

		this.cursor = this.database.rawQuery(roleSql,
				new String[] { String.valueOf(GameState.currentProvince) });
		// If several rows match, the last one wins; if none match, the array keeps its earlier
		// values, zeros on first load.
		if (this.cursor.moveToFirst()) {
			do {
				this.buildingStates[0] = this.cursor.getInt(0);
				this.buildingStates[1] = this.cursor.getInt(1);
				this.buildingStates[2] = this.cursor.getInt(2);
				this.buildingStates[3] = this.cursor.getInt(3);
				this.buildingStates[4] = this.cursor.getInt(4);
				this.buildingStates[5] = this.cursor.getInt(5);
				this.buildingStates[6] = this.cursor.getInt(6);
				this.buildingStates[7] = this.cursor.getInt(7);
				this.buildingStates[8] = this.cursor.getInt(8);
				this.buildingStates[9] = this.cursor.getInt(9);
				this.buildingStates[10] = this.cursor.getInt(10);
				this.buildingStates[11] = this.cursor.getInt(11);
			} while (this.cursor.moveToNext());

		}
		this.cursor.close();
		this.database.close();
		for (i = 0; i <= 5; i++) {
			this.buildingDescriptions[i] = String.valueOf(this.buildingNames[i])
					+ " 已有："
					+ this.buildingStates[i]
					+ "个";
			// Example: 3 farms and slot 6 at 0 give the count line plus the no-construction line;
			// slot 6 at 4 adds the remaining-turn line with 4 instead.
			if (this.buildingStates[6 + i] == 0)
				this.buildingDescriptions[i] += "\n当前无建设";
			else
				this.buildingDescriptions[i] += "\n建设剩余回合数"
						+ this.buildingStates[6 + i];
		}

		setAdapter(new BuildingAdapter(this, this.context));
	}

	/** 建设建筑 */
	void build(int index) {
		this.database = this.helper.openDatabase();
		// index is 1-based (BuildConfirmListener passes position + 1) so it names js1_s to js6_s;
		// 10 starts a ten-turn build.
		this.database.execSQL("update jianshe set js" + index
				+ "_s=10 where en_name=?",
				new Object[] { String.valueOf(GameState.currentProvince) });
		// The executed statement is the text from GameState.getText(-6) with "times=times+2"
		// appended.
		this.database
				.execSQL(GameState.getText(-6) + "  times=times+2");
		this.database.close();
		loadBuildings(); // 重新加载数据
	}
}

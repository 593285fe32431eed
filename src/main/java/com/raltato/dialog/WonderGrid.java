/*
 * Shows up to four special buildings and starts their construction. loadWonders reads id, name,
 * turns and status rows, fills wonderStates and the display text in wonderNames, and installs a
 * new TechAdapter. showWonderDialog opens a confirm dialog whose WonderBuildListener calls
 * buildWonder, which checks the emperor's shengwang value, writes the construction state and
 * reloads the grid.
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

/** 特殊建筑操作的表格视图.
 * @see TechAdapter
 * @see WonderBuildListener
 * @see WonderDismissListener
 */
public class WonderGrid extends GridView {
	Cursor cursor;//游戏数据库游标
	Context context;//绘图上下文
	SQLiteDatabase database;//游戏数据库句柄
	TechAdapter adapter;// 适配器引用 
	Integer[] wonderIcons = { R.drawable.jz_nongtian,
			R.drawable.jz_shuili, R.drawable.jz_shangpu,
			R.drawable.jz_kuangchang };//奇迹图标合集
	String[] wonderNames = { "京杭大运河", "长城", "阿房宫", "都江堰" };//奇迹名称
	String[] wonderDescriptions = { "京杭大运河", "长城", "阿房宫", "都江堰" };//奇迹描述
	String[] wonderEffects = { "每回合税收400亿银", "每回合军费减少50%",
			"皇帝战斗防御加30000", "每回合税收400亿粮" };//奇迹效果
	int[] wonderStates = new int[4];//建筑物状态
	GameDatabase helper = new GameDatabase();// 游戏数据库对象
	public WonderGrid(Context context) {
		super(context);
		this.context = context;
		//设置奇迹
		setClickable(true);
		setNumColumns(-1);
		setStretchMode(2);
		setHorizontalSpacing(10);
		setVerticalSpacing(10);
		setGravity(Gravity.CENTER);
		// Same auto-fit, stretched layout as BuildingGrid but with third-screen columns; e.g. 900
		// px gives 300 px.
		setColumnWidth(GameState.screenWidth / 3);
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
	public Boolean showWonderDialog(String message, String Button_1,
			String Button_2, AlertDialog.Builder builder, int index) {
		MessageDialog d = new MessageDialog(this.context);
		d.setContent(2, message, Button_1, Button_2);
		PopupWindow p = new PopupWindow(d, GameState.screenWidth, GameState.screenHeight, true);
		p.setAnimationStyle(android.R.anim.fade_in);
		p.showAtLocation(d, Gravity.CENTER, 0, 0);
		d.okButton.setOnClickListener(new WonderBuildListener(this, p, index));
		d.cancelButton.setOnClickListener(new WonderDismissListener(this, p));
		return true;
	}

	/** 加载建筑物信息 */
	public void loadWonders() {
		// Counts rows in query order; the query must return at most four rows, since temp indexes
		// four-element arrays.
		int temp = 0;
		this.database = this.helper.openDatabase();
		this.cursor = this.database
				.rawQuery(
						"select id,name,gongqi,status from teshujianzhu where id<5 ",
						null);
		String name;
		if (this.cursor.moveToFirst()) {
			do {
				int id = this.cursor.getInt(0);
				name = this.cursor.getString(1);
				int gongqi = this.cursor.getInt(2);
				int status = this.cursor.getInt(3);
				this.wonderStates[temp] = status;
				// wonderNames is overwritten with display text while wonderDescriptions keeps its
				// initial values; the effect is picked by row position, not by id.
				this.wonderNames[temp] = name + "\n未建设\n"
						+ this.wonderEffects[temp];
				// Status 2 shows remaining turns and cost, status 1 shows built plus the effect,
				// any other value keeps the not-built text.
				if (status == 2)
					this.wonderNames[temp] = name
							+ "\n建设剩余" + gongqi + "回合\n每回合建设费用20亿银";
				if (status == 1)
					this.wonderNames[temp] = name + "\n已建设\n"
							+ this.wonderEffects[temp];
				temp++;
			} while (this.cursor.moveToNext());
		}
		this.cursor.close();
		this.database.close();

		this.adapter = new TechAdapter(this, this.context);
		setAdapter(this.adapter);
	}
	/** 建设奇迹 * @param index 建筑物索引值*/
	void buildWonder(int index) {
		//建设条件检查
		int shengwang = 0;
		shengwang = this.helper.queryInt("select shengwang from emperor");
		// Example: 49999 only shows the notice and writes nothing; 60000 passes, and the appended
		// assignment subtracts 50000.
		if (shengwang < 50000) 
			GameState.showMessage("皇威不足50000点。", "确定", new AlertDialog.Builder(
					this.context), this.context);
		else {
			
			this.database = this.helper.openDatabase();
			// index is compared with the id column directly, with no offset; status 2 with 25
			// turns marks construction as started.
			this.database.execSQL("update teshujianzhu set gongqi=25,status=2 where id="
					+ index);
			// The next statements are texts from GameState.getText with assignments appended, then
			// GameState.getText(33) run as it is.
			this.database.execSQL(GameState.getText(-6)
					+ "  times=times+2");
			this.database.execSQL(GameState.getText(-7)
					+ " shengwang=shengwang-50000");
			this.database.execSQL(GameState.getText(33));
			this.database.close();
			// Sets the shared refresh flag, as ContentCloseListener also does, before reloading
			// the grid from the database.
			GameState.refreshNeeded = true;
			loadWonders();
		}
	}
}

/*
 * Shop gallery whose item click opens a three-button popup and whose two confirm buttons run
 * province-specific trades against the game database. For the current province,
 * applyPrimaryUpgrade and applySecondaryUpgrade first check requirements with single-value queries
 * through dbHelper, then open the shared database field, consume items with delete and update
 * statements, close it and show a result message. loadQueens fills the per-queen arrays from the
 * wanghou table and installs the grid adapter that reads them. Each branch keys on
 * GameState.currentProvince, so a province with no branch does nothing.
 */
package com.raltato.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.PopupWindow;

import java.util.Random;

import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;

public class ShopGallery extends Gallery {

	Context context;
	GameDatabase dbHelper = new GameDatabase();
	SQLiteDatabase database;
	Random random = new Random();


	public ShopGallery(Context c) {
		super(c);
		this.context = c;
		// Item clicks go to ShopItemClickListener, which picks the popup labels and text by
		// province and calls showConfirmPopup.
		setOnItemClickListener(new ShopItemClickListener(this));

	}

	public Boolean showConfirmPopup(String title, String one, String two,
			String three, AlertDialog.Builder builder, int position, String content) {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setContentWithThird(3, content, one, two, three);
		// The popup covers the whole screen and is focusable, so it takes touches until one of its
		// three buttons dismisses it.
		PopupWindow popup = new PopupWindow(dialog, GameState.screenWidth,
				GameState.screenHeight, true);
		popup.setAnimationStyle(android.R.anim.fade_in);
		popup.showAtLocation(dialog, Gravity.CENTER, 0, 0);

		// The ok button runs the secondary upgrade and the cancel button the primary one; the
		// third button only closes the popup.
		dialog.okButton.setOnClickListener(new PopupConfirmBListener(this,
				popup));
		dialog.cancelButton.setOnClickListener(new PopupConfirmAListener(this,
				popup));
		dialog.thirdButton.setOnClickListener(new PopupCancelListener2(this,
				popup));
		// The trade runs later from a button click, so the returned true says nothing about its
		// outcome.
		return true;
	}

	/**
	 * Fixed 80-entry defaults; loadQueens replaces all of these except titles with arrays sized to
	 * its query.
	 */
	int[] positions = new int[80];
	String[] names = new String[80];
	int[] extraValues = new int[80];
	int[] ids = new int[80];
	String[] titles = new String[80];

	void applyPrimaryUpgrade() {
		//审阳升级
		if(GameState.currentProvince.equals("shenyang")){
			// Status 100 on a teshujianzhu row marks the item as already obtained; the same flag
			// is written on success below, so a second click stops here.
			if(dbHelper.queryInt("select status from teshujianzhu where id=10")==100){
				GameState.showMessage("已经获得瓷器","确定",new AlertDialog.Builder(context),context);
			}else if(dbHelper.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)"	)<15){
				GameState.showMessage("你没有15件未装备的鬼魂装备！","确定",new AlertDialog.Builder(context),context);
			}else{
				database = dbHelper.openDatabase();
				// limit 0,15 takes only the first 15 matching rows; with 20 qualifying items, 15
				// are deleted and 5 remain.
				Cursor c = database.rawQuery("select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,15", null);
				if (c.moveToFirst()) {
					do {
						int id = c.getInt(0);
						database.execSQL("delete from baowu where id="+id);
					} while (c.moveToNext());
				}
				c.close();

				// Besides the items, 15 is subtracted from the status of wanghou row 17.
				database.execSQL("update wanghou set status=status-15 where id=17");
				database.execSQL("update teshujianzhu set status=100 where id=10");
				// Text entry 121 is executed as an SQL statement after each successful shenyang
				// and rierman trade in both upgrade methods.
				database.execSQL(GameState.getText(121));
				database.close();	
				GameState.showMessage("获得瓷器！","确定",new AlertDialog.Builder(context),context);
			}
		}else if(GameState.currentProvince.equals("rierman")){
			if(dbHelper.queryInt("select status from teshujianzhu where id=7")==100){
				GameState.showMessage("已经获得指南针","确定",new AlertDialog.Builder(context),context);
			}else if(dbHelper.queryInt("select count(*) from children where age>15 and status in(1,3)")<200){
				GameState.showMessage("你没有200个未做官成年儿子！","确定",new AlertDialog.Builder(context),context);
			}else{
				database = dbHelper.openDatabase();
				Cursor c = database.rawQuery("select id from children where age>15 and status in(1,3) limit 0,200", null);
				if (c.moveToFirst()) {
					do {
						int id = c.getInt(0);
						database.execSQL("delete from children where id="+id);
					} while (c.moveToNext());
				}
				c.close();
				database.execSQL("update teshujianzhu set status=100 where id=7");
				database.execSQL(GameState.getText(121));
				database.close();	
				GameState.showMessage("获得指南针！","确定",new AlertDialog.Builder(context),context);
			}
		}else if(GameState.currentProvince.equals("taiwan")){
			int count = dbHelper.queryInt("select count(*) from gongzhu where id in(8,12,51,79) and status>0");
			int skill =dbHelper.queryInt("select army_skill from fuqi where id=10");
			// army_skill 222 on fuqi row 10 marks that this assessment has started; once set,
			// fewer than 4 of the listed gongzhu rows with status above 0 repeats the requirement,
			// and all 4 reports a pass.
			if(skill==222){
				if(count<4){
					GameState.showMessage("你要娶到4大女星才通过考核\n分别是林志玲，刘亦菲，范冰冰，章子怡","确定",new AlertDialog.Builder(context),context);
				}else{
					GameState.showMessage("已经通过考核","确定",new AlertDialog.Builder(context),context);
				}
			}else{
				if(skill!=222){
					// The first click sets the 222 flag and resets the four gongzhu rows to status
					// 0, so progress counts from that point; the requirement is shown either way.
					database = dbHelper.openDatabase();						
					database.execSQL("update fuqi set army_skill=222 where id=10");
					database.execSQL("update gongzhu set status=0 where id in(8,12,51,79)");									
					database.close();
				}
				GameState.showMessage("你要娶到4大女星才通过考核\n分别是林志玲，刘亦菲，范冰冰，章子怡","确定",new AlertDialog.Builder(context),context);

			}
		}else if(GameState.currentProvince.equals("nverguo")){
			int num =dbHelper.queryInt("select num from danyao where id=8");
			// Any positive num on danyao row 8 is enough; the row is read but not reduced.
			if(num<=0){
				GameState.showMessage("你要获得刘亦菲的黄金才能学习","确定",new AlertDialog.Builder(context),context);
			}else{
				database = dbHelper.openDatabase();						
				// The skill's gongji becomes 25 times checkKey().
				database.execSQL("update skill set gongji="+(25*GameState.checkKey())+" where id=25");
				database.close();
				GameState.showMessage("你已经学会了黄金调教","确定",new AlertDialog.Builder(context),context);
			}

		}
	}

	void applySecondaryUpgrade() {
		if(GameState.currentProvince.equals("shenyang")){
			// Same obtained-flag check as the primary shenyang branch, here on teshujianzhu row 5.
			if(dbHelper.queryInt("select status from teshujianzhu where id=5")==100){
				GameState.showMessage("已经获得造纸印刷术","确定",new AlertDialog.Builder(context),context);
			}else if(dbHelper.queryInt("select num from danyao where id=2"	)<500){
				GameState.showMessage("要有500个皇威丹！","确定",new AlertDialog.Builder(context),context);
			}else{
				database = dbHelper.openDatabase();
				// The 500 are deducted before shouming is recomputed, so the recomputation sees
				// the reduced num.
				database.execSQL("update danyao set num=num-500 where id=2");
				// With no where clause this sets shouming on every danyao row; a row with num 3
				// gets 3%7 + 3*3 = 12 plus checkKey().
				database.execSQL("update danyao set shouming=num%7+num*num+"+GameState.checkKey());
				database.execSQL("update teshujianzhu set status=100 where id=5");
				database.execSQL(GameState.getText(121));
				database.close();	
				GameState.showMessage("获得造纸印刷术！","确定",new AlertDialog.Builder(context),context);
			}	
		}else if(GameState.currentProvince.equals("rierman")){
			// Both ingredient checks pass before anything is written, so a shortage leaves the
			// tables untouched.
			if(dbHelper.queryInt("select num from yaocai where id=31")<1){
				GameState.showMessage("要有仙女血！","确定",new AlertDialog.Builder(context),context);
			}else if(dbHelper.queryInt("select num from yaocai where id=30")<50){
				GameState.showMessage("要有50个神兽蛋！","确定",new AlertDialog.Builder(context),context);
			}else{
				database = dbHelper.openDatabase();
				database.execSQL("update yaocai set num = num-1 where id in(31)");
				database.execSQL("update yaocai set num = num-50 where id in(30)");
				// ck is recomputed for every yaocai row after both deductions; a row with num 10
				// gets 10%7 + 100 = 103 plus checkKey().
				database.execSQL("update yaocai set ck=num%7+num*num+"+GameState.checkKey());
				// One pill is added to danyao row 9, and shouming is then recomputed for all
				// danyao rows the same way.
				database.execSQL("update danyao set num=num+1 where id=9");
				database.execSQL("update danyao set shouming=num%7+num*num+"+GameState.checkKey());
				database.execSQL(GameState.getText(121));
				database.close();	
				GameState.showMessage("成功炼制1个人仙交合丹！","确定",new AlertDialog.Builder(context),context);
			}	
		}else if(GameState.currentProvince.equals("taiwan")){
			// Only sword_skill 111 on fuqi row 10 allows the treatment; any other value shows the
			// normal-state message and changes nothing.
			if(dbHelper.queryInt("select sword_skill from fuqi where id=10")!=111){
				GameState.showMessage("你性功能正常","确定",new AlertDialog.Builder(context),context);
			}else if(dbHelper.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)"	)<50){
				GameState.showMessage("你没有50件未装备的鬼魂装备！","确定",new AlertDialog.Builder(context),context);
			}else{
				database = dbHelper.openDatabase();
				// Takes the first 50 items matching the same filter as the count and deletes each
				// by id.
				Cursor c = database.rawQuery("select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,50", null);
				if (c.moveToFirst()) {
					do {
						int id = c.getInt(0);
						database.execSQL("delete from baowu where id="+id);
					} while (c.moveToNext());
				}
				c.close();

				// Resetting sword_skill to 0 ends the 111 state, so a second click stops at the
				// first check.
				database.execSQL("update fuqi set sword_skill=0 where id=10");
				database.close();	
				GameState.showMessage("你恢复了性功能！","确定",new AlertDialog.Builder(context),context);
			}	
		}else if(GameState.currentProvince.equals("nverguo")){
			// Mirrors the nverguo primary branch, using danyao row 10 and writing 24 times
			// checkKey() to skill 24.
			int num =dbHelper.queryInt("select num from danyao where id=10");
			if(num<=0){
				GameState.showMessage("你要获得赵丽颖的圣水才能学习","确定",new AlertDialog.Builder(context),context);
			}else{
				database = dbHelper.openDatabase();						
				database.execSQL("update skill set gongji="+(24*GameState.checkKey())+" where id=24");
				database.close();
				GameState.showMessage("你已经学会了圣水调教","确定",new AlertDialog.Builder(context),context);
			}

		}else if(GameState.currentProvince.equals("buliedian")){
			// The single queried value is taken as the gem's id, and 0 is treated as no gem.
			int id = dbHelper.queryInt("select id from baowu where shangdian_id=55 and num=101");
			if(id==0){
				GameState.showMessage("你要有鬼魂的体力宝石才能治疗。\n斩首女俘虏后，后宫会出现鬼魂公主。\n击败鬼魂公主就可以获得鬼魂的体力宝石。","确定",new AlertDialog.Builder(context),context);
			}else{				
				database = dbHelper.openDatabase();	
				// The gem row is deleted and fuqi row 11 gets sword_skill 666.
				database.execSQL("delete from baowu where id="+id);
				database.execSQL("update fuqi set sword_skill=666 where id=11");
				database.close();
				GameState.showMessage("治疗成功！","确定",new AlertDialog.Builder(context),context);
			}
		}
	}

	public void loadQueens() {

		// Math.max keeps the arrays at least one entry long, so with 0 matching queens they hold
		// one null name and id 0.
		int total = Math.max(1, dbHelper.queryInt("select count(*) from wanghou where status=0 and diqu='"
				+ GameState.currentProvince + "'"));
		positions = new int[total];
		names = new String[total];

		extraValues = new int[total];
		ids = new int[total];
		// The count and the SELECT share one filter, so i stays below total as long as the data
		// does not change between the two queries.
		database = dbHelper.openDatabase();
		String sql = "SELECT id,name FROM wanghou where status=0 and diqu='"
				+ GameState.currentProvince + "'";
		Cursor cursor = database.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			int i = 0;

			do {
				String name = cursor.getString(1);
				int id = cursor.getInt(0);

				// Every title is the province name plus a fixed suffix; positions and extraValues
				// keep their zero defaults.
				titles[i] = GameState.provinceName+"王后";
				names[i] = name;

				ids[i] = id;

				i++;

			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();

		// The adapter is set after the arrays are filled, so the gallery shows the arrays from
		// this load.
		setAdapter(new CityGridAdapter(this, context));

	}
}

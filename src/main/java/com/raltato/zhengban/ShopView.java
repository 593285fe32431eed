/*
 * Shows the shop as a list and carries out purchases. showCategory fills items with the fixed
 * BattleUnit offers for one category and attaches a new ShopAdapter. Each row's PurchaseListener
 * validates a tap and then calls applyPurchase, which deducts the price and applies the item's
 * effect through SQL on the game database. The items list, context and dbHelper are shared with
 * the adapter and listener through package access.
 */
package com.raltato.zhengban;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.Toast;

import common.BattleUnit;

import java.util.Random;
import java.util.Vector;

public class ShopView extends ListView {

	Context context;

	ShopAdapter shopadapter;

	/**
	 * Rebuilt by loadItems for each category; ShopAdapter indexes rows into it by position.
	 */
	Vector<BattleUnit> items = new Vector<BattleUnit>();

	Random random = new Random();

	/**
	 * Opened at the start of each applyPurchase and closed at its end; null until the first
	 * purchase.
	 */
	SQLiteDatabase db;

	Toast toast;
	
	common.GameDatabase dbHelper = new common.GameDatabase();

	public ShopView(Context context) {
		super(context);
		this.context = context;
		// A cache colour hint of 0 is transparent, so the list's own background shows while
		// scrolling.
		setCacheColorHint(0);
	}
	//检测正版
		Boolean check_licence() {
			// Passes only when GameState text entry 10 equals "ok"; PurchaseListener calls this
			// before every purchase.
			if(common.GameState.getText(10).equals("ok"))
				return true;
			else
				return false;
		}

	public void showCategory(int cat) {
		// Items are loaded before the adapter is created, so its first getCount sees the new
		// category.
		loadItems(cat);
		shopadapter=new ShopAdapter(this, context);
		this.setAdapter(shopadapter);

	}
	
	/**
	 * Called only after PurchaseListener has checked licence, ownership and price; it deducts and
	 * applies without checking again. When skill1 is 1, both prices are halved with integer
	 * division, e.g. 5000 shengwang becomes 2500 and 1,500,000,000 money becomes 750,000,000.
	 */
	void applyPurchase(int item_i, long money_i, int shengwang_i){
		int dual_i=dbHelper.queryInt("select skill1 from emperor");
		if(dual_i==1){	
			money_i=money_i/2;
			shengwang_i=shengwang_i/2;
		}
		db=dbHelper.openDatabase();

		// Both deductions are written before the item-specific branch, for every item code.
		db.execSQL(common.GameState.getText(-6)+"  money=money-"+money_i); //扣钱
		
		db.execSQL("update "+common.GameState.getText(14)+" set shengwang=shengwang-"+shengwang_i); //扣除名望
		// 执行购买操作得到的后果（科技、物品等）
		if (item_i == 0) {
			db.execSQL("update "+common.GameState.getText(14)+" set skill5=1");
		}
		else if (item_i == 1) {
			db.execSQL("update "+common.GameState.getText(14)+" set sword_class=sword_class+5,max_tili=max_tili+50,tili=tili+50");//武功升级5级
			db.execSQL(common.GameState.getText(33));
		} else if (item_i == 2) {//军事升5级
			db.execSQL("update "+common.GameState.getText(14)+" set jun_class=jun_class+5,max_tili=max_tili+50,tili=tili+50");
			db.execSQL(common.GameState.getText(33));
		} else if (item_i == 3) {//爱情升
			db.execSQL("update "+common.GameState.getText(14)+" set sex_class=sex_class+5,max_tili=max_tili+50,tili=tili+50");
			db.execSQL(common.GameState.getText(33));
		}else if (item_i == 4) {
			db.execSQL("update "+common.GameState.getText(22)+" set num=num+100 where id=5");//人参果
		}
		else if (item_i == 5) {
			db.execSQL("update "+common.GameState.getText(22)+" set num=num+100 where id=15");//灵芝草
		}
		else if (item_i == 6) {
			db.execSQL("update "+common.GameState.getText(22)+" set num=num+100 where id=16");//珍珠粉
		}
		else if (item_i == 7) {
			db.execSQL("update "+common.GameState.getText(22)+" set num=num+100 where id=17");//火莲花
		}
		else if (item_i == 8) {
			db.execSQL("update "+common.GameState.getText(22)+" set num=num+100 where id=19");//红蛇胆
		}
		else if (item_i == 9) {
			db.execSQL("update "+common.GameState.getText(22)+" set num=num+100 where id=20");//红鹿茸
		}
		else if (item_i == 10) {//兵+
			// The army level picks the new army skill id: 6 gives 9, 7 gives 10, 8 gives 12, 9
			// gives 11, 10 gives 13, and any other level up to 10 gives 8. A level above 10 only
			// shows a message.
			int army_lvl=dbHelper.queryInt("select army from emperor");
			if(army_lvl>10){
				common.GameState.showMessage("已经是最高级兵种！", "确定", new AlertDialog.Builder(
						context), context);
			}else{
				int army_skill_j=8;
				Boolean has_national=false;
				if(army_lvl==6) army_skill_j=9;
				if(army_lvl==7) army_skill_j=10;
				if(army_lvl==8) army_skill_j=12;
				if(army_lvl==9) army_skill_j=11;
				if(army_lvl==10) army_skill_j=13;
				// Ids above 10 (11, 12 or 13) are accepted only when that skill row's gongji
				// equals checkKey() times the id. Otherwise a message names the unit and the army
				// column is left unchanged. Example: level 8 picks id 12, so gongji must equal
				// checkKey()*12.
				if (army_skill_j > 10) {//特殊兵种，先有国子监
					int gongji=dbHelper.queryInt("select gongji from skill where id="+army_skill_j);
					String army_name=dbHelper.queryText("select name from skill where id="+army_skill_j);
					if(gongji!=common.GameState.checkKey()*army_skill_j){
						common.GameState.showMessage("国子监没有获得"+army_name, "确定",
								new AlertDialog.Builder(context), context);
						has_national=true;
					}
				}
				if(has_national==false)
					db.execSQL(common.GameState.getText(-7)+"  army="+army_skill_j);//兵+
			}

		}
		else if (item_i == 11) {
			// These codes set one column of one row, chosen by id, in the table named by GameState
			// text 29.
			db.execSQL("update "+common.GameState.getText(29)+" set sex=2 where id=3");
		}
		else if (item_i == 12) {
			db.execSQL("update "+common.GameState.getText(29)+" set sword_skill=18 where id=3");
		}
		else if (item_i == 13) {
			db.execSQL("update "+common.GameState.getText(29)+" set sex=3 where id=3");
		}
		else if (item_i == 14) {
			db.execSQL("update "+common.GameState.getText(29)+" set sword_skill=19 where id=3");
		}
		else if (item_i == 15) {
			db.execSQL("update "+common.GameState.getText(29)+" set sex=2 where id=5");
		}
		else if (item_i == 16) {
			db.execSQL("update "+common.GameState.getText(29)+" set sword_skill=19 where id=5");
		}
		else if (item_i == 17) {
			db.execSQL("update "+common.GameState.getText(29)+" set sword_skill=20 where id=6");
		}
		else if (item_i == 18) {
			db.execSQL("update "+common.GameState.getText(29)+" set army_skill=20 where id=6");
		}
		
		// Every yaocai row gets ck recomputed from its num, so ck follows the new counts. For
		// example, num 100 gives 100%7 = 2 plus 100*100, so ck = 10002 + checkKey().
		db.execSQL("update yaocai set ck=num%7+num*num+"+common.GameState.checkKey());
		// GameState statements 34 and 33 run after every purchase, before the database is closed.
		db.execSQL(common.GameState.getText(34));
		db.execSQL(common.GameState.getText(33));
		db.close();
		// The toast names GameState.itemName, which PurchaseListener.buy sets before its price
		// checks.
		toast = Toast.makeText(context,
				common.GameState.itemName + "购买成功",
				Toast.LENGTH_SHORT);
		toast.show();
		
	}

	/**
	 * Clears items and adds the fixed offers of category 1, 2 or 3; any other value leaves the
	 * list empty. Each type is one more than the item code used by purchases, and each price is a
	 * pair of money and shengwang.
	 */
	void loadItems(int item_cat) {
		
		items.clear();
		if (item_cat == 1) {

			BattleUnit biem0 = new BattleUnit();
			biem0.name = "怀孕指南书　　";
			biem0.type = 1;
			biem0.shengwang = 2000;
			biem0.money = 2000000000;
			biem0.description = "本回合怀孕概率100%，2000皇威+20亿银";
			items.add(biem0);

			BattleUnit biem1 = new BattleUnit();
			biem1.name = "极品女儿指南书　　";
			biem1.type = 13;
			biem1.shengwang = 1000;
			biem1.money = 1000000000;
			biem1.description = "本回合内极品女儿出现概率10倍，1000皇威+10亿银";
			items.add(biem1);
			
			BattleUnit biem2 = new BattleUnit();
			biem2.name = "超级极品女儿指南书　　";
			biem2.type = 15;
			biem2.shengwang = 20000;
			biem2.money = 2000000000;
			biem2.description = "本回合内极品女儿出现概率100%，2万皇威+20亿银";
			items.add(biem2);
			
			BattleUnit biem3 = new BattleUnit();
			biem3.name = "生儿子指南书　　";
			biem3.type = 16;
			biem3.shengwang = 3000;
			biem3.money = 2000000000;
			biem3.description = "本回合内生儿子概率100%，3000皇威+20亿银";
			items.add(biem3);
			
			BattleUnit biem4 = new BattleUnit();
			biem4.name = "买神器指南书　　";
			biem4.type = 17;
			biem4.shengwang = 5000;
			biem4.money = 2000000000;
			biem4.description = "本回合内购买神器概率100%，5000皇威+20亿银";
			items.add(biem4);
			
			BattleUnit biem5 = new BattleUnit();
			biem5.name = "捉刺客指南书　　";
			biem5.type = 18;
			biem5.shengwang = 30000;
			biem5.money = 2000000000;
			biem5.description = "本回合内俘虏刺客概率100%，3万皇威+20亿银";
			items.add(biem5);
			
			BattleUnit biem6 = new BattleUnit();
			biem6.name = "防色狼指南书　　";
			biem6.type = 19;
			biem6.shengwang = 3000;
			biem6.money = 2000000000;
			biem6.description = "本回合内没有色狼勾引妃子，3000皇威+20亿银";
			items.add(biem6);
			
		}
		if (item_cat == 2) {

			BattleUnit biem0 = new BattleUnit();
			biem0.name = "武功升级书　　";
			biem0.type = 2;
			biem0.shengwang = 5000;
			biem0.money = 500000000;
			biem0.description = "提升皇帝武功等级5级，5000皇威+5亿银";
			items.add(biem0);

			BattleUnit biem1 = new BattleUnit();
			biem1.name = "军事升级书　　";
			biem1.type = 3;
			biem1.shengwang = 5000;
			biem1.money = 500000000;
			biem1.description = "提升皇帝军事等级5级，5000皇威+5亿银";
			items.add(biem1);
			
			BattleUnit biem2 = new BattleUnit();
			biem2.name = "爱情升级书　　";
			biem2.type = 4;
			biem2.shengwang = 5000;
			biem2.money = 500000000;
			biem2.description = "提升皇帝爱情等级5级，5000皇威+5亿银";
			items.add(biem2);
			
			BattleUnit biem3 = new BattleUnit();
			biem3.name = "兵种升级书　　";
			biem3.type = 11;
			biem3.shengwang = 5000;
			biem3.money = 2000000000;
			biem3.description = "皇帝的兵种升级，5000皇威+20亿银";
			items.add(biem3);
			
		}
		if (item_cat == 3) {

			BattleUnit biem0 = new BattleUnit();
			biem0.name = "人参果100个　　";
			biem0.type = 5;
			biem0.shengwang = 5000;
			biem0.money = 1500000000;
			biem0.description = "炼丹药材，" + 5000 + "皇威 15亿银";
			items.add(biem0);

			BattleUnit biem1 = new BattleUnit();
			biem1.name = "灵芝草100个　　";
			biem1.type = 6;
			biem1.shengwang = 5000;
			biem1.money = 1500000000;
			biem1.description = "炼丹药材，" + 5000 + "皇威 15亿银";
			items.add(biem1);
			
			BattleUnit biem2 = new BattleUnit();
			biem2.name = "珍珠粉100个　　";
			biem2.type = 7;
			biem2.shengwang = 5000;
			biem2.money = 1500000000;
			biem2.description = "炼丹药材，" + 5000 + "皇威 15亿银";
			items.add(biem2);
			
			BattleUnit biem3 = new BattleUnit();
			biem3.name = "火莲花100个　　";
			biem3.type = 8;
			biem3.shengwang = 5000;
			biem3.money = 1500000000;
			biem3.description = "炼丹药材，" + 5000 + "皇威 15亿银";
			items.add(biem3);
			
			BattleUnit biem4 = new BattleUnit();
			biem4.name = "红蛇胆100个　　";
			biem4.type = 9;
			biem4.shengwang = 5000;
			biem4.money = 1500000000;
			biem4.description = "炼丹药材，" + 5000 + "皇威 15亿银";
			items.add(biem4);
			
			BattleUnit biem5 = new BattleUnit();
			biem5.name = "红鹿茸100个　　";
			biem5.type = 10;
			biem5.shengwang = 5000;
			biem5.money = 1500000000;
			biem5.description = "炼丹药材，" + 5000 + "皇威 15亿银";
			items.add(biem5);
			
		}
		

		
	}

}

/*
 * Handles a tap on one shop row's buy button. It refuses unless ShopView's licence check passes,
 * then runs per-item "already owned" or level-cap checks against the game database, then compares
 * the player's shengwang and money with the item's price. Only when every check passes does it
 * hand the item to ShopView.applyPurchase, which performs all database writes. Each failed check
 * shows a dialog through GameState.showMessage and stops.
 */
package com.raltato.zhengban;

import android.app.AlertDialog;
import android.view.View;

class PurchaseListener implements View.OnClickListener {

	/**
	 * Gives access to the owning ShopView (adapter.shop), whose context, dbHelper and
	 * applyPurchase every step uses.
	 */
	final ShopAdapter adapter;

	
	private final  String item_name;
	/**
	 * Zero-based item code: the BattleUnit type minus one, as set by ShopAdapter. buy and
	 * applyPurchase branch on the same code values.
	 */
	private final  int item_i;
	private final  int shengwang_i;
	private final  long money_i;
	
	PurchaseListener(ShopAdapter adapter,int item_i,String item_name,int shengwang_i,long money_i) {
		this.adapter = adapter;
		this.item_i=item_i;
		this.item_name=item_name;
		this.shengwang_i=shengwang_i;
		this.money_i=money_i;
	}

	@Override
	public void onClick(View view) {
		// The licence check comes first, so no database query runs when it fails.
		if(adapter.shop.check_licence()==false){
			common.GameState.showMessage("正版玩家才能购买，请购买正版！", "确定",
					new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
			return;
		}
		buy();
	}

	void buy() {
		// Each branch reads the column that applyPurchase sets for that code and stops if it
		// already holds the target value. For example, code 12 stops when fuqi row 3 already has
		// sword_skill 18.
		if(item_i==11){
			if(adapter.shop.dbHelper.queryInt("select sex from fuqi where id=3")==2){
				common.GameState.showMessage("已经购买了！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}else if(item_i==12){
			if(adapter.shop.dbHelper.queryInt("select sword_skill from fuqi where id=3")==18){
				common.GameState.showMessage("已经购买了！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}else if(item_i==13){
			if(adapter.shop.dbHelper.queryInt("select sex from fuqi where id=3")==3){
				common.GameState.showMessage("已经购买了！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}else if(item_i==14){
			if(adapter.shop.dbHelper.queryInt("select sword_skill from fuqi where id=3")==19){
				common.GameState.showMessage("已经购买了！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}else if(item_i==15){
			if(adapter.shop.dbHelper.queryInt("select sex from fuqi where id=5")==2){
				common.GameState.showMessage("已经购买了！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}else if(item_i==16){
			if(adapter.shop.dbHelper.queryInt("select sword_skill from fuqi where id=5")==19){
				common.GameState.showMessage("已经购买了！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}else if(item_i==0){
			if(adapter.shop.dbHelper.queryInt("select skill5 from "+common.GameState.getText(14))==1){
				common.GameState.showMessage("已经购买了！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}else if(item_i==10){
			if(adapter.shop.dbHelper.queryInt("select id from skill where id>4 and s_class=1")>7){
				common.GameState.showMessage("已经是骑兵！", "确定",
					new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
			return;
			}
		}else if(item_i==1){//武功升级
			// Upgrade books add 5 levels in applyPurchase, so only a current level below 46 is
			// accepted: 45 passes and becomes 50, while 46 is refused.
			int sword_max=adapter.shop.dbHelper.queryInt("select sword_class from "+common.GameState.getText(14));
			if(sword_max>=46){
				common.GameState.showMessage("超过46级不能使用升级书！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}else if(item_i==2){//军事升级
			int sword_max=adapter.shop.dbHelper.queryInt("select jun_class from "+common.GameState.getText(14));
			if(sword_max>=46){
				common.GameState.showMessage("超过46级不能使用升级书！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}else if(item_i==3){//爱情升级
			int sword_max=adapter.shop.dbHelper.queryInt("select sex_class from "+common.GameState.getText(14));
			if(sword_max>=46){
				common.GameState.showMessage("超过46级不能使用升级书！", "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
				return;
			}
		}
		
		// Stored before the price checks; applyPurchase reads it back for its success toast.
		common.GameState.itemName=item_name;
		// When skill1 is 1, the player's shengwang and money are doubled for the comparison and
		// applyPurchase halves the deducted price, so the item effectively costs half. Example: a
		// price of 1,500,000,000 with 800,000,000 held passes as 1,600,000,000, and 750,000,000 is
		// deducted.
		int dual_i=adapter.shop.dbHelper.queryInt("select skill1 from emperor");
		int shengwang_f=adapter.shop.dbHelper.queryInt("select shengwang from "+common.GameState.getText(14));
		if(dual_i==1){
			shengwang_f=shengwang_f*2;
		}
		// Shengwang is checked before money; a shortfall in either shows the required amount and
		// nothing is written.
		if(shengwang_f<shengwang_i){
			common.GameState.showMessage("你的皇威不足。需要皇威"+shengwang_i, "确定",
					new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
		}else{
			long money_f=adapter.shop.dbHelper.queryLong("select money "+common.GameState.getText(28));
			if(dual_i==1){
				money_f=money_f*2;
			}
			if(money_f<money_i){
				common.GameState.showMessage("你的资金不足。需要银两"+money_i, "确定",
						new AlertDialog.Builder(adapter.shop.context), adapter.shop.context);
			}else{
				adapter.shop.applyPurchase(item_i,money_i, shengwang_i);
			}
		}

	}

}

/*
 * Shows one of three fixed skill pages in a grid and runs their purchase flow. loadSkillPage
 * points the shared name, description and id arrays at one page and installs an adapter.
 * confirmDevelop checks page-0 prerequisites, then opens a popup whose OK button leads to
 * buySkill, which checks and spends the cost and reloads the page. A position passed to these
 * methods indexes the page loaded last, so loadSkillPage must run first.
 */
package com.raltato.ui4;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

public class SkillGridView extends GridView {
	Context context;
	common.GameDatabase dbHelper = new common.GameDatabase();
	String[] skillDescriptions,skillNames,page0Descriptions = { "恶魔刀兵是最顶级的刀兵", "天帝枪兵是最顶级的枪兵", "神兽弓兵是最顶级的弓兵" },
			page0Names = { "恶魔刀兵", "天帝枪兵", "神兽弓兵" },
			page1Descriptions = { "松风剑法是诸葛亮传授的最高剑法", "火焰刀法是关羽传授的最高刀法","达摩棍法是铁木真传授的最高棍法",  "太极拳法是吕布传授的最高拳法" },
			page1Names = { "松风剑法",  "火焰刀法", "达摩棍法",  "太极拳法" },
			page2Descriptions = { "学习条件：招聘到李宇春", "学习条件：占领天竺","学习条件：收集全部食谱", "学习条件：求婚到苍井空", "学习条件：1个妃子亲密度超过120", 
					"学习条件：击败人鱼", "女儿国学习", "女儿国学习" },
			page2Names = { "金枪不倒",  "印度神油", "奇淫合欢散", "苍老师指导", "丘比特之箭", "素女心经","圣水调教","黄金调教"}; 
	/**
	 * Skill table ids, aligned by position with the page's names; for example, page 1 position 2
	 * maps to skill id 17.
	 */
	int[] page0Ids = {12,11,13},		
					page1Ids = {15,16,17,14},
					page2Ids = {19,20,21,18,22,23,24,25};
	SQLiteDatabase db;
	int page,skillIds[];
		public SkillGridView(Context context) {
		super(context);
		this.context = context;
		this.setClickable(true);
		// -1 is GridView.AUTO_FIT and 2 is STRETCH_COLUMN_WIDTH, so the column count follows the
		// width set by loadSkillPage and leftover space widens the columns.
		this.setNumColumns(-1);
		this.setStretchMode(2);
		this.setHorizontalSpacing(10);
		this.setVerticalSpacing(10);
		this.setGravity(Gravity.CENTER);
	}

	public Boolean showDevelopConfirm(String str, String ok, String cancel,
			AlertDialog.Builder popupbuilder, final int index) {		
		MessageDialog messageview = new MessageDialog(this.context);
		messageview.setContent(2,str,ok,cancel);
		final PopupWindow window = new PopupWindow(messageview, common.GameState.screenWidth, common.GameState.screenHeight,true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(messageview, Gravity.CENTER, 0, 0) ;	
		messageview.okButton.setOnClickListener(new SkillBuyListener(this, window, index));
		messageview.cancelButton.setOnClickListener(new DismissClickListener(this, window));
	
		return true;
	}
	
	/**
	 * Only page 0 has prerequisites: each troop skill needs two specific person rows with non-zero
	 * status. If either is 0, a message appears and no popup opens.
	 */
	void confirmDevelop(int index){
		if (page==0){
			if (index==0 && (this.dbHelper.queryInt("select status from person where id=132")==0 ||   
					this.dbHelper.queryInt("select status from person where id=133")==0)){
				common.GameState.showMessage("要先招聘到黑白无常", "确定", new AlertDialog.Builder(this.context),this.context);
				return;
			}
			if (index==1 && (this.dbHelper.queryInt("select status from person where id=122")==0 ||   
					this.dbHelper.queryInt("select status from person where id=123")==0)){
				common.GameState.showMessage("要先招聘到托塔天王和哪吒", "确定", new AlertDialog.Builder(this.context),this.context);
				return;
			}
			if (index==2 && (this.dbHelper.queryInt("select status from person where id=166")==0 ||   
					this.dbHelper.queryInt("select status from person where id=167")==0)){
				common.GameState.showMessage("要先招聘到虾将军和蟹将军", "确定", new AlertDialog.Builder(this.context),this.context);
				return;
			}
		}
		this.showDevelopConfirm("确定要开发" + skillNames[index] + "吗？\n"	+ skillDescriptions[index]
				+  "\n升级需要20亿银和10万皇威", "确定", "取消", new AlertDialog.Builder(this.context),index);				
	}
	
	public void loadSkillPage(final int page) {
		this.page = page;

		if (page == 0) {			
			this.skillNames = page0Names;
			this.skillDescriptions = page0Descriptions;
			this.skillIds = page0Ids;		
			// Columns take a quarter of the screen on pages 0 and 2 and a third on page 1. Any
			// other page number only updates page and keeps the previous arrays.
			this.setColumnWidth(common.GameState.screenWidth / 4);
		} else if (page == 1) {			
			this.skillNames = page1Names;
			this.skillDescriptions = page1Descriptions;
			this.skillIds = page1Ids;	
			this.setColumnWidth(common.GameState.screenWidth / 3);
		} else if (page == 2) {			
			this.skillNames = page2Names;
			this.skillDescriptions = page2Descriptions;
			this.skillIds = page2Ids;
			this.setColumnWidth(common.GameState.screenWidth / 4);
		}
		this.setAdapter(new SkillGridAdapter(this, this.context));

	}

	void buySkill(int index) {
		// Both balances are checked before anything is written; if either is short, a message is
		// shown and nothing changes.
		if (this.dbHelper.queryInt("select shengwang from emperor") < 100000){
			common.GameState.showMessage("皇威不足10万。", "确定", new AlertDialog.Builder(this.context),this.context);
			return;
		}
		if (this.dbHelper.queryLong("select money from game") < 2000000000L){
			common.GameState.showMessage("银子不足20亿。", "确定", new AlertDialog.Builder(this.context),this.context);
			return;
		}
		this.db = this.dbHelper.openDatabase();				
		// Sets the bought skill's gongji to its id times the checkKey value, then deducts both
		// costs; getText supplies each statement's leading part.
		this.db.execSQL("update skill set gongji=id*" + common.GameState.checkKey() + " where id=" + skillIds[index]);
		this.db.execSQL(common.GameState.getText(-7) + "  shengwang=shengwang-100000");
		this.db.execSQL(common.GameState.getText(-6) + "  money=money-2000000000");
		this.db.execSQL(common.GameState.getText(33));
		this.db.execSQL(common.GameState.getText(34));
		this.db.close();
		// Reloading installs a fresh adapter so the grid reflects the purchase.
		this.loadSkillPage(page);		
	}
}

package com.raltato.emperor;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.raltato.R;

import java.util.Random;

/**
 * Menu screen that switches between its buttons and the shared battle view. onLayout places each
 * child by its view id, so every child must keep the id set in setupMenu.
 */
public class EmperorMenuView extends ViewGroup {
	common.GameDatabase db = new common.GameDatabase();
	SQLiteDatabase dbk;
	Button btn_21, btn_6, btn_22, btn_5, btn_4;
	com.raltato.cike.BattleView hellLayout;
	Button btn_1;
	Cursor cc;
	Context v1;

	BossGallery bossGallery;
	Random rd = new Random();
	public EmperorMenuView(Context context) {
		super(context);
		v1 = context;

	}

	/**
	 * Passes only when text entry 10 is exactly "ok"; both skill lessons stop at this gate.
	 */
	Boolean checkLicense() {
		Boolean result = false;
		if (common.GameState.getText(10).equals("ok"))
			result = true;
		return result;
	}

	public Boolean showPopup(String s, String a, String b,
			AlertDialog.Builder builder2) {
		com.raltato.dialog.MessageDialog bisueview = new com.raltato.dialog.MessageDialog(v1);
		bisueview.setContent(2, s, a, b);
		final PopupWindow pw = new PopupWindow(bisueview,
				common.GameState.screenWidth, common.GameState.screenHeight, true);
		pw.setAnimationStyle(android.R.anim.fade_in);
		pw.showAtLocation(bisueview, Gravity.CENTER, 0, 0);

		// OK learns bisha and cancel learns dragon-tiger fusion, so the cancel button is a second
		// choice, not a way out.
		bisueview.okButton.setOnClickListener(new LearnBishaClick(this,pw));
		bisueview.cancelButton.setOnClickListener(new LearnDragonTigerClick(this,pw));
		return true;
	}
	public Boolean showConfirmDialog(String a,String i,String j,AlertDialog.Builder bn) {
		bn.setTitle(R.string.app_name).setMessage(a).setCancelable(true)
		.setPositiveButton(i, new ConfirmUpgradeListener(this))
		.setNegativeButton(j, new DialogCancelListener(this));

		// Title and message are cleared before create, so the dialog shows only the officer panel
		// and the two buttons.
		bn.setTitle(null).setMessage(null);
		AlertDialog cd = bn.create();
		com.raltato.liandan.OfficerPanel rs = new com.raltato.liandan.OfficerPanel(v1);
		rs.setup();
		cd.setView(rs);
		cd.dismiss();
		cd.show();
		return true;
	}
	/**
	 * The checks run in this order: already learned, license, 300 daughters with wuli 999, and
	 * sword_class of at least 55. The first check that fails shows its message and changes
	 * nothing.
	 */
	void learnBisha() {

		// A learned skill equals checkKey() times 3 exactly; if checkKey() returned 7, bisha must
		// be 21.
		if (db.queryInt("select bisha from emperor") == common.GameState
				.checkKey() * 3) {
			common.GameState.showMessage(
					"你已经学会天外飞仙！", "确定",
					new AlertDialog.Builder(v1), v1);
		}
		else if (!checkLicense()) {
			common.GameState.showMessage(common.GameState
					.getText(44), "确定", new AlertDialog.Builder(
					v1), v1);
		}
		else if(db.queryInt("select count(*) from children where wuli=999")<300){
			common.GameState.showMessage(
					"你没有300个极品女儿！", "确定",
					new AlertDialog.Builder(v1), v1);
		}
		else if (db.queryInt("select sword_class from emperor") < 55)
			common.GameState.showMessage(
					"皇帝的武功等级要大于55级！", "确定",
					new AlertDialog.Builder(v1), v1);
				else {
					// limit 0,300 removes exactly 300 rows, because the count check above has
					// already found at least that many.
					dbk= db.openDatabase();
					// the 300 top daughters are used up to learn the skill
					Cursor cursor= dbk.rawQuery(
							"select id from children where wuli=999 limit 0,"+300, null);
					if(cursor.moveToFirst()==true){
						do{
							int px=cursor.getInt(0);
							dbk.execSQL("delete from children where id="
									+ px);
						}
						while(cursor.moveToNext()==true);
					}
					// a learned skill is stored as three times the skill base
					dbk.execSQL(common.GameState
							.getText(-7) + "  bisha="+common.GameState
							.checkKey() * 3);
					dbk.close();
				}

	}

	public Boolean showChoicePopup(String s, String a, String b,
			AlertDialog.Builder builder2) {
		com.raltato.dialog.MessageDialog bisueview = new com.raltato.dialog.MessageDialog(v1);
		bisueview.setContent(2, s, a, b);
		final PopupWindow pw = new PopupWindow(bisueview,
				common.GameState.screenWidth, common.GameState.screenHeight, true);
		pw.setAnimationStyle(android.R.anim.fade_in);
		pw.showAtLocation(bisueview, Gravity.CENTER, 0, 0);

		bisueview.okButton.setOnClickListener(new JoinHellConfirmClick(this,pw));
		bisueview.cancelButton.setOnClickListener(new DismissPopupClick(this,pw));

		return true;
	}

	/**
	 * Same gates and cost as learnBisha, but the learned value is stored in skill4.
	 */
	void learnDragonTigerFusion() {
		if (db.queryInt("select skill4 from emperor") == common.GameState
				.checkKey() * 3) {
			common.GameState.showMessage(
					"你已经学会龙虎交合！", "确定",
					new AlertDialog.Builder(v1), v1);
		}
		else if (!checkLicense()) {
			common.GameState.showMessage(common.GameState
					.getText(44), "确定", new AlertDialog.Builder(
					v1), v1);
		}
		else if(db.queryInt("select count(*) from children where wuli=999")<300){
			common.GameState.showMessage(
					"你没有300个极品女儿！", "确定",
					new AlertDialog.Builder(v1), v1);
		}
		else if (db.queryInt("select sword_class from emperor") < 55)
			common.GameState.showMessage(
					"皇帝的军事等级要大于55级！", "确定",
					new AlertDialog.Builder(v1), v1);
		else {
			dbk= db.openDatabase();
			Cursor cursor= dbk.rawQuery(
					"select id from children where wuli=999 limit 0,"+300, null);
			if(cursor.moveToFirst()==true){
				do{
					int px=cursor.getInt(0);
					dbk.execSQL("delete from children where id="
							+ px);
				}
				while(cursor.moveToNext()==true);
			}
			dbk.execSQL(common.GameState
					.getText(-7) + "  skill4="+common.GameState
					.checkKey() * 3);
			dbk.close();
		}

	}

	/**
	 * Costs ten unequipped ghost items, lowers the status of wanghou row 17 by 10 and marks the
	 * emperor as joined.
	 */
	void joinHell() {

		if (db.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)") < 10)
			common.GameState.showMessage(
					"你没有10件未装备的鬼魂装备！", "确定",
					new AlertDialog.Builder(v1),v1);
		else {
			dbk= db.openDatabase();
             // This uses the same filter as the count above, so only items that were counted can
             // be deleted.
             cc=dbk.rawQuery("select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55)"+" limit 0,"+10, null);
             if(cc.moveToFirst()==true){
 				do{
 					int px=cc.getInt(0);
 					dbk.execSQL("delete from baowu where id="
 	 						+px);
 				}
 				while(cc.moveToNext()==true);
 			}
             cc.close();
             dbk.execSQL("update wanghou set status=status-10 where id=17");
             
             // sword_skill 1 on fuqi row 2 is the joined flag that the learn and upgrade buttons
             // check.
             dbk.execSQL("update fuqi set sword_skill=1 where id=2");

             dbk.close();
             // The menu is rebuilt so that the join button, which setupMenu adds only while
             // sword_skill is not 1, disappears.
             setupMenu();
             
		}
             
	}
	void upgradeDemonSoldier() {
		// queryLong is used because 2,000,000,000 is close to the int limit of 2,147,483,647. Both
		// branches require this amount and 20000 shengwang.
		if (db.queryLong("select money "
				+ common.GameState
						.getText(28)) < 2000000000)
			common.GameState.showMessage(
					"你的钱不够！\n升级恶魔兵需要20亿银。", "确定",
					new AlertDialog.Builder(v1), v1);
		else if (db.queryInt("select shengwang from emperor") < 20000)
			common.GameState.showMessage(
					"你的皇威不够！\n升级恶魔兵需要20000皇威。", "确定",
					new AlertDialog.Builder(v1), v1);
		else {	if(common.GameState.selectedPersonId==0){
			if (db.queryInt("select id from skill where id>4 and s_class=1") == 12)
				common.GameState
						.showMessage("已经是恶魔兵！", "确定",
								new AlertDialog.Builder(v1), v1);
			else {
				dbk= db.openDatabase();

				// All skill rows from 5 to 13 are cleared before row 12 is set, so exactly one of
				// them keeps s_class 1.
				dbk.execSQL("update skill set s_class=0 where id>4 and id<14");

				dbk.execSQL("update skill set s_class=1 where id=12");

			dbk.execSQL(common.GameState
					.getText(-6) + "  money=money-2000000000");
			dbk.execSQL(common.GameState
					.getText(-7) + "  shengwang=shengwang-20000");
			dbk.execSQL(common.GameState.getText(33));
			dbk.execSQL(common.GameState.getText(34));
			dbk.close();
			}
		}
		else{
			// For a selected person, army_type 12 means that person is already upgraded.
			if (db.queryInt("select army_type from person where id="+common.GameState.selectedPersonId) == 12)
				common.GameState
						.showMessage("已经是恶魔兵！", "确定",
								new AlertDialog.Builder(v1), v1);
			else {
				dbk= db.openDatabase();
				dbk.execSQL(common.GameState
						.getText(-8) + "  army_type=12 where id="+common.GameState.selectedPersonId);
			// Upgrading a person costs a tenth of the full upgrade: 200,000,000 money and 2000
			// shengwang.
			dbk.execSQL(common.GameState
					.getText(-6) + "  money=money-200000000");
			dbk.execSQL(common.GameState
					.getText(-7) + "  shengwang=shengwang-2000");
			dbk.execSQL(common.GameState.getText(33));
			dbk.execSQL(common.GameState.getText(34));
			dbk.close();
			}
		}
		}

	}
	void challengeDemonKing() {

		dbk = db.openDatabase();
		// The challenge needs sword_skill -1 on fuqi row 2. Setting person_num 1 on army row 18
		// uses up this round's one challenge.
		if (db.queryInt("select sword_skill from fuqi where id=2") != -1) {
			common.GameState.showMessage(
					"你要先击败天帝才能挑战阎王。", 
					"确定", new AlertDialog.Builder(v1), v1);
		}
		else if(db.queryInt("select person_num from army where id=18")==1){
			common.GameState.showMessage("这个回合已经挑战过了", "确定", new AlertDialog.Builder(v1), v1);
					
		}
		else{
			// only one challenge per round
			dbk.execSQL("update army set person_num=1 where id=18");

			dbk.close();
			common.GameState.battleType=-9;
		

			// The menu is replaced by the shared battle view, and onLayout stretches id 2 over the
			// whole area.
			removeAllViews();
			addView(hellLayout);
			hellLayout.refresh();
		
		}

	}

	/**
	 * Views are built only once, with btn_1 still null as the guard. Every call then re-adds the
	 * gallery and buttons in a fixed order.
	 */
	public void setupMenu() {
		if (btn_1 == null) {

			bossGallery = new BossGallery(v1);
			// Id -1 makes onLayout give the gallery a full-width strip at the top.
			bossGallery.setId(-1);

			btn_4 = new Button(v1);
			btn_4.setId(4);
			btn_4.setBackgroundResource(R.drawable.button_1);
			btn_4.setText("学习必杀");

			btn_4.setTextColor(Color.WHITE);
             btn_4.setTextSize(common.GameState.scaledTextSize(22));

			btn_1 = new common.IconButton(v1,22);
			btn_6 = new Button(v1);
			btn_6.setId(3);
			btn_6.setBackgroundResource(R.drawable.button_1);
			btn_6.setTextColor(Color.WHITE);
             btn_6.setTextSize(common.GameState.scaledTextSize(22));
			btn_6.setText("挑战阎王");

			// The battle view comes from GameState and is shared; id 2 gives it the full area.
			hellLayout=common.GameState.battleView;
			hellLayout.setId(2);


			btn_1.setOnClickListener(new ReturnToMenuClick(this));
			btn_6.setOnClickListener(new ChallengeDemonKingClick(this));



			btn_21=new Button(v1);
			btn_21.setText("升级恶魔兵");
			btn_21.setId(41);
		 	btn_21.setBackgroundResource(R.drawable.button_1);
         btn_21.setTextColor(Color.WHITE);
         btn_21.setTextSize(common.GameState.scaledTextSize(22));
         btn_21.setOnClickListener(new UpgradeDemonSoldierClick(this));
         btn_5=new Button(v1);
         btn_5.setId(5);
         btn_5.setBackgroundResource(R.drawable.button_1);
         btn_5.setTextColor(Color.WHITE);
         btn_5.setTextSize(common.GameState.scaledTextSize(22));
         btn_5.setText("加入地狱");
         btn_5.setOnClickListener(new HellEntryClick(this));

         btn_4.setOnClickListener(new UltimateLearnClick(this));

			setBackgroundDrawable(common.GameState.backgroundDrawable);
		}
		removeAllViews();
		addView(bossGallery);
		bossGallery.loadBosses();
		addView(btn_1);
		addView(btn_6);
		addView(btn_4);
		// the join button is only offered while not yet in hell
		if(db.queryInt("select sword_skill from fuqi where id=2")!=1)
		addView(btn_5);

	}

	/**
	 * Android passes left, top, right and bottom, so here top holds the left edge and left holds
	 * the top edge. right - top is therefore the width.
	 */
	@Override
	protected void onLayout(boolean changed, int top, int left, int right,
			int bottom) {

		// After a battle the menu is rebuilt here, so the battle view is gone before the children
		// are placed.
		if(common.GameState.battleOver){
			setupMenu();
			common.GameState.battleOver=false;
		}
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			switch (child.getId()) {
			case 1:
				child.setVisibility(VISIBLE);
				child.measure(right - top, bottom - left);
                // Centred: with right 800 and a child 200 wide, x runs from 300 to 500.
                child.layout(right/2-child.getMeasuredWidth()/2, bottom/2-child.getMeasuredHeight()/2,right/2+child.getMeasuredWidth()/2 , bottom/2+child.getMeasuredHeight()/2);
				break;
			case 2:
				child.setVisibility(VISIBLE);
				child.measure(right - top, bottom - left);
				child.layout(0, 0, right, bottom);
				break;
			case 3:
				child.setVisibility(VISIBLE);
				child.measure(right - top, bottom - left);
				child.layout(10, bottom-child.getMeasuredHeight(), 10 + child.getMeasuredWidth(), bottom);
				break;
			case 4:
				child.setVisibility(VISIBLE);
				child.measure(right - top, bottom - left);
				// btn_6 is added before btn_4 and btn_5 and so is laid out first in this loop.
				// Their positions read its fresh bounds.
				child.layout(btn_6.getRight()+10, bottom-child.getMeasuredHeight(), btn_6.getRight()+10+child.getMeasuredWidth(), bottom);
				break;
			case 5:
				child.setVisibility(VISIBLE);
				child.measure(right - top, bottom - left);
				child.layout(10, btn_6.getTop()-10-child.getMeasuredHeight(), 10 + child.getMeasuredWidth(), btn_6.getTop()-10);
				break;

			case 6:
				child.setVisibility(VISIBLE);
				child.measure(right - top, bottom - left);
				child.layout(btn_21.getRight()+10, bottom-child.getMeasuredHeight(), btn_21.getRight()+10+child.getMeasuredWidth(), bottom);
				break;
			case -1:
				child.setVisibility(VISIBLE);
				child.measure(right - top, bottom - left);
				child.layout(0, 0,  right , child.getMeasuredHeight());

				break;

			case 1000:
				child.setVisibility(VISIBLE);
				child.measure(right - top, bottom - left);
				child.layout(right-child.getMeasuredWidth(),bottom-child.getMeasuredHeight(),right,bottom);
				break;
				
			}

		}
	}

}

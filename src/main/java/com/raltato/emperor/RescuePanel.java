/*
 * Panel for the underworld rescue: it shows a hell gallery and a rescue button until a flag row in
 * the database marks the rescue done, and always shows an action button. rescueBoss spends 20
 * qualifying baowu rows, writes sword_skill=20 to fuqi row 2 and calls refresh, which rebuilds the
 * child list from that flag. onLayout places children by their view ids and, when
 * GameState.battleOver is set, refreshes first and clears the flag.
 */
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
import com.raltato.cike.BattleView;
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.Random;

public class RescuePanel extends ViewGroup{
	Context context;
	GameDatabase dbHelper=new GameDatabase();//数据库帮助类
	SQLiteDatabase database;//数据库
	Random random = new Random();
	Button actionButton;
	Button rescueButton;
	HellGallery hellGallery;
	BattleView battleView;
	public RescuePanel(Context context){
		super(context);
		this.context=context;
	}
	/**
	 * 显示结果弹出框
	 * @param depict
	 */
	public Boolean showDialog(String name, String depict, String str, AlertDialog.Builder builder) 
	{
		MessageDialog message = new MessageDialog(context);
		message.setContent(2, name, depict, str);
		// The popup is focusable and sized to the full screen from GameState; its OK and cancel
		// listeners each hold this panel and the popup.
		final PopupWindow Popup=new PopupWindow(message, GameState.screenWidth , GameState.screenHeight,true);
		Popup.setAnimationStyle(android.R.anim.fade_in);
		Popup.showAtLocation(message, Gravity.CENTER, 0, 0);
    	message.okButton.setOnClickListener(new ResultPopupClick(this,Popup));
    	message.cancelButton.setOnClickListener(new PopupDismissClick(this,Popup));
    	return true;
    }
	
	/**
	 * 解救地藏王菩萨
	 */
	void rescueBoss(){
		// At least 20 unequipped matching rows are required; with 19 the method shows a message
		// and returns before opening the database.
		int number=dbHelper.queryInt("select count(*) from baowu where num=101 and person_id=0 and status=0 and shangdian_id not in(42,43,55)");
		if(number<20){
			GameState.showMessage("你没有20件未装备的鬼魂装备！", "确定", new AlertDialog.Builder(context), context);
			return;
		}
		database=dbHelper.openDatabase();
		// Selects 20 ids with the same filter as the count above and deletes them one by one;
		// keeping the two filters equal is what guarantees 20 rows exist here.
		Cursor cursor = database.rawQuery("select id from baowu where num=101 and person_id=0 and status=0  and shangdian_id not in(42,43,55) limit 0,20", null);
		int id;
		if (cursor.moveToFirst()) {
			do {
				id=cursor.getInt(0);
				database.execSQL("delete from baowu where id="+id);
			} while (cursor.moveToNext());
		}
		cursor.close();
		GameState.showMessage("你救出了地藏王菩萨！\n自动取消加入地狱。", "确定", new AlertDialog.Builder(context), context);
		database.execSQL("update fuqi set sword_skill=20 where id=2");		
		database.close();
		refresh();
	}
	
	public void refresh(){
		// Views are created only on the first call, while actionButton is still null; later calls
		// reuse them and only rebuild the child list.
		if(actionButton==null){
			hellGallery=new HellGallery(context);
			hellGallery.setId(-1);
			
			actionButton=new IconButton(context,22);
			battleView=GameState.battleView;
			battleView.setId(2);
			actionButton.setOnClickListener(new ResetViewClick(this));
			
			rescueButton=new Button(context);//解救按钮
			rescueButton.setId(5);
			rescueButton.setBackgroundResource(R.drawable.button_1);
			rescueButton.setTextColor(Color.WHITE);
			rescueButton.setTextSize(GameState.scaledTextSize(22));
			rescueButton.setText("解救地藏王");
			rescueButton.setOnClickListener(new RescueDizangClick(this));
			
			setBackgroundDrawable(GameState.backgroundDrawable);
		}
		
		this.removeAllViews();
		int sword_skill=dbHelper.queryInt("select sword_skill from fuqi where id=2");
		if(sword_skill!=20){
			addView(hellGallery);
			hellGallery.loadHells();
			addView(rescueButton);
		}
		addView(actionButton);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A finished battle triggers one refresh here, and the flag is cleared afterwards so later
		// layout passes skip it.
		if (GameState.battleOver) {
			refresh();
			GameState.battleOver = false;
		}
		int x, y;
		int count = this.getChildCount();
		View view;
		for (int i = 0; i < count; i++) {
			view = this.getChildAt(i);
			switch (view.getId()) {
			case -1:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(0, 0, r, view.getMeasuredHeight());
				break;
			case 1:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				// Centers the child: with r=1080 and a 400-wide child, x=540-200=340 and the right
				// edge is 740.
				x = r / 2 - view.getMeasuredWidth() / 2;
				y = b / 2 - view.getMeasuredHeight() / 2;
				view.layout(x, y, r / 2 + view.getMeasuredWidth() / 2, b / 2 + view.getMeasuredHeight() / 2);
				break;
			case 2:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(0, 0, r, b);
				break;
			case 5:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(10,b-view.getMeasuredHeight(), 10+view.getMeasuredWidth(),b);
				break;
			case 1000:
				view.setVisibility(View.VISIBLE);
				view.measure(r - l, b - t);
				view.layout(r - view.getMeasuredWidth(), b- view.getMeasuredHeight(), r, b);
				break;
			}
		}
	}
}

/*
 * Shows the officer list with a button that raises every officer's loyalty to 150 by spending
 * gold-bar items. refresh builds the widgets once and re-adds them each time. The button's confirm
 * popup leads to buyTreasure, which deletes the needed bars, sets the loyalty and refreshes.
 */
package com.raltato.dice;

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
import com.raltato.dialog.MessageDialog;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class LoyaltyPanel extends ViewGroup {
    OfficerListView childList;
    Button buyAllButton;
    Button allButton;
    Context context;
    GameDatabase counter=new GameDatabase();
    SQLiteDatabase db;
    Cursor cursor;
    public LoyaltyPanel(Context z) {
    		super(z);
    		context=z;
    }
    /**
     * Full-screen two-button popup: ConfirmBuyListener closes it and buys, while CancelBuyListener
     * only closes it.
     */
    public Boolean showConfirmDialog(String content,String okText,String cancelText,AlertDialog.Builder ab){		
		MessageDialog md=new MessageDialog(context);
		md.setContent(2,content,okText, cancelText);
		PopupWindow popup=new PopupWindow(md,common.GameState.screenWidth,common.GameState.screenHeight,true);
		popup.setAnimationStyle(android.R.anim.fade_in);	
		popup.showAtLocation(md, Gravity.CENTER, 0, 0);		
		md.okButton.setOnClickListener(new ConfirmBuyListener(this,popup));
		md.cancelButton.setOnClickListener(new CancelBuyListener(this,popup));				
		return true;
  }
    public void refresh(){
    	if (childList == null){
    	   childList=new OfficerListView(context);
           childList.setCacheColorHint(0);
           childList.setId(1);
           buyAllButton = new Button(context);
    	   buyAllButton.setId(2);
    	   buyAllButton.setBackgroundResource(R.drawable.button_background);
    	   buyAllButton.setText("全部加忠诚");
    	   buyAllButton.setTextColor(Color.WHITE);
    	   buyAllButton.setTextSize(GameState.scaledTextSize(16));
    	   buyAllButton.setOnClickListener(new BuyAllLoyaltyListener(this));
    	   allButton=new IconButton(context,22);
           allButton.setOnClickListener(new ClearViewListener(this));
           this.setBackgroundDrawable(GameState.backgroundDrawable);
    	}
    	// Removing before re-adding keeps repeat calls from adding duplicates; childList.refresh
    	// reloads the officers.
    	this.removeAllViews();
        addView(childList);
        childList.refresh();
        addView(allButton);
        addView(buyAllButton);
    }
    void buyTreasure(){
    	// Needed bars are the sum of each officer's gap to 150; for example, loyalties 120 and 145
    	// need 30+5=35. Owned bars are baowu rows in shop 18.
    	int itemnum=counter.queryInt("select sum(150-zhongcheng) from person where id in(select person_id from officer)");
    	int _count=counter.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and b.id=18");
    	// With too few bars, nothing is deleted or changed and only a message appears.
    	if (_count < itemnum){
    		GameState.showMessage("没有"+itemnum+"个金条！", "确定", new AlertDialog.Builder(context),context);
    	}
    	else {
    		db = counter.openDatabase();
       	    // limit 0,n returns at most n rows, so no more bars than needed are deleted, one row
       	    // at a time.
       	    cursor = db.rawQuery("select id from baowu where shangdian_id=18 limit 0,"+itemnum, null);
       	    if (cursor.moveToFirst()) {
       	      do {
      	        int earning = cursor.getInt(0);
                db.execSQL("delete from baowu where id=" + earning);
       	      } 
       	      while (cursor.moveToNext());
       	    }
       	    cursor.close();	
            // Loyalty is set only after the bars have been deleted.
            db.execSQL(GameState.getText(-8)+"  zhongcheng=150 where id in(select person_id from officer)"); 
            db.close();
            refresh();
    	}       
    }
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A pending refreshRequired, set for example by ChildGallery.trainWuli, rebuilds the panel
		// before its children are placed.
		if (GameState.refreshRequired) {
			refresh();
			GameState.refreshRequired = false;
		}
		int h = this.getChildCount();
		for (int i = 0; i < h; i++) {
			View child = this.getChildAt(i);
			switch (child.getId()) {
			case 1:// officer list
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// The list gets the left two-thirds with 10-pixel margins; for example, r=900
				// gives a right edge of 600.
				child.layout(10, 10, r*2/3, b - 10);
				break;			
			case 2://这里是全部加忠诚度
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				// Right-aligned directly above allButton, using allButton's current top.
				child.layout(r-child.getMeasuredWidth(), allButton.getTop()-child.getMeasuredHeight(),r,allButton.getTop());
				break;
			case -1:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(0, 0, r, b);
				break;
			case 1000:
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(r - child.getMeasuredWidth(), b
						- child.getMeasuredHeight(), r,b);
				break;			
			}
		    
		}
		
		
	}
}

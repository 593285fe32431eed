/*
 * Shows the world map screen: a swipeable BossGallery fills the view, with a return button at the
 * bottom left and a hint label beside it. setupViews builds these views on the first call, reloads
 * the gallery on each call and re-adds the children in order. onLayout places each child by its
 * id.
 */
package com.raltato.battle2;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raltato.R;

import common.GameDatabase;

import java.util.Timer;
import java.util.TimerTask;

public class MapView extends ViewGroup{	
    GameDatabase dbHelper= new GameDatabase();
    SQLiteDatabase database;
    
	public Timer timer = null;
	Context context; 
	
	BossGallery map;
	Boolean dialogDone=true;
	Button palaceButton;
	
	TextView hintText;
    ProgressDialog loadingDialog;
	
	TimerTask timerTask = new LoadingTimerTask(this);
	final Handler handler = new LoadingHandler(this);
	
	public MapView(Context _context){
		super(_context);
		context=_context;		
	}

	/**
	 * Cancels any dialog that is still showing before creating a new one, so the field never loses
	 * track of a visible dialog.
	 */
	public void showLoading(){
        if(loadingDialog!=null){
        	loadingDialog.cancel();
        }
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("世界地图载入中，请等待...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
	}
	
	/**
	 * hintText is the first-call guard. map.loadGallery runs on every call, not only the first.
	 */
	public void setupViews(){
		if(hintText == null){
			map = new BossGallery(context);
			map.setId(0);
			hintText = new TextView(context);
		    hintText.setText("左右滑动手指切换地图");			
		    hintText.setTextSize(17);
		    hintText.setTextColor(Color.WHITE);			
			hintText.setId(1);
			
			palaceButton = new Button(context);
			palaceButton.setId(-1);			
			palaceButton.setText("返回皇城");			
			palaceButton.setTextSize(18);
			palaceButton.setTextColor(Color.WHITE);			
			palaceButton.setBackgroundResource(R.drawable.button_background);
			palaceButton.setOnClickListener(new ReturnPalaceListener(this));
		}
		
		removeAllViews();
		
		addView(map);
		map.loadGallery();
		
		// The button is added before the hint because the hint's position is taken from the
		// button's right edge during the same layout pass.
		addView(palaceButton);
		addView(hintText);			
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
		
		View vChild = getChildAt(i);			
		switch (vChild.getId()) {
		
		case 0://map
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);			
			vChild.layout(0, 0, r, b);
			break;
		
		case 1:	
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);			
			// The hint sits 10 px right of the return button, on the bottom edge.
			vChild.layout(this.palaceButton.getRight()+10, b-vChild.getMeasuredHeight(), this.palaceButton.getRight()+10+vChild.getMeasuredWidth(), b);
			break;
			
		case -1:
			vChild.setVisibility(VISIBLE);				
			vChild.measure(r - l, b - t);				
			vChild.layout(20, b-vChild.getMeasuredHeight(), 20+vChild.getMeasuredWidth(), b);
			break;			
		}
		}
	}

}

/*
 * Soul pool screen: a ResurrectGallery list and a back button over the shared background. show
 * creates both on its first call, with backButton as the marker, and on every call re-adds them
 * and reloads the list; onLayout then places children by their ids.
 */
package com.raltato.emperor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

//还魂池界面
public class SoulPoolView extends ViewGroup{
	Button backButton;
	ResurrectGallery soulPoolList;
	Context context;
	GameDatabase dbHelper;	
	
	
	public SoulPoolView(Context context) {
		super(context);
		this.context = context;
	}
	
	public void show() {
		//第一次显示时
	    if(backButton==null){
	    	dbHelper=new GameDatabase();
	    	
			soulPoolList = new ResurrectGallery(context);		
			// Id -2 makes onLayout inset the list 10 pixels from each edge.
			soulPoolList.setId(-2);			

			// 返回按钮
			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new RemoveViewsListener(this));
			
			this.setBackgroundDrawable(GameState.backgroundDrawable);	
		
	    }
		
		// Clearing first keeps repeated show calls from adding a child that already has this
		// parent, which addView would reject.
		this.removeAllViews();
		
        //增加列表和按钮
		addView(soulPoolList);
		soulPoolList.loadList();
		addView(backButton);
		
	}
	
	 @Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			switch (child.getId()) {

				case -2:	
					// 初始化此LAYOUT时，全部显示一遍，布局在左上
					child.setVisibility(View.VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(10, 10, right - 10, bottom - 10);
					break;
					
				case 1:	
				case -1:
					//初始化此LAYOUT时，全部显示一遍，布局在左上
					  child.setVisibility(View.VISIBLE);
					  child.measure(right-left, bottom-top);
					  child.layout(0, 0,  right, bottom);
					  break;				

				case 1000:
					child.setVisibility(View.VISIBLE);
					child.measure(right - left, bottom - top);
					// Id 1000 pins a child to the bottom-right corner at its measured size.
					child.layout(right - child.getMeasuredWidth(), bottom
							- child.getMeasuredHeight(), right, bottom);
					break;

				
				
				default:

			}

			}
		}

}

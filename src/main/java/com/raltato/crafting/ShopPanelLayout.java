/*
 * A panel holding the upgrade list and a close button. build creates both once, then re-adds the
 * list, refreshes it from the database and adds the button.
 */
package com.raltato.crafting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.IconButton;

public class ShopPanelLayout extends ViewGroup {
	Button button;
	ShopListView list;
	Context context;
	public ShopPanelLayout(Context context) {
		super(context);
		this.context=context;
	}
	public void build() {
		if(button==null){
			list=new ShopListView(context);
			list.setId(1);
			
			button=new IconButton(context,22);
			button.setOnClickListener(new ShopPanelClearListener(this));
			
			this.setBackgroundColor(Color.BLACK);
		}
		removeAllViews();
		addView(list);
		list.refresh();
		addView(button);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r,
			int b) {
		// The list fills the panel with a 10-pixel margin, and a child with id 1000 sits in the
		// bottom-right corner at its measured size.
		int count = getChildCount();
		for(int i=0;i<count;i++){
			View v=getChildAt(i);
			switch(v.getId()){
				case 1:
					v.setVisibility(VISIBLE);
					v.measure(r-l, b-t);
					v.layout(10, 10, r-10, b-10);
					break;
				case 1000:
					v.setVisibility(VISIBLE);
					v.measure(r-l, b-t);
					v.layout(r-v.getMeasuredWidth(), b-v.getMeasuredHeight(), r, b);
					break;
			}
		}
	}
}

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
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3,
			int arg4) {
		int count = getChildCount();
		for(int i=0;i<count;i++){
			View v=getChildAt(i);
			switch(v.getId()){
				case 1:
					v.setVisibility(VISIBLE);
					v.measure(arg3-arg1, arg4-arg2);
					v.layout(10, 10, arg3-10, arg4-10);
					break;
				case 1000:
					v.setVisibility(VISIBLE);
					v.measure(arg3-arg1, arg4-arg2);
					v.layout(arg3-v.getMeasuredWidth(), arg4-v.getMeasuredHeight(), arg3, arg4);
					break;
			}
		}
	}
}

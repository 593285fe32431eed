/*
 * Hosts the equipment list and a clear button in a container that positions its children by hand.
 * setupViews creates both children once, then on every call re-adds them and reloads the list.
 * onLayout places each child according to its view id.
 */
package com.raltato.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import common.IconButton;

public class EquipPanel extends ViewGroup {
	Context context;
	public EquipPanel(Context ctx) {
		super(ctx);
		context = ctx;

	}
	public Button button;
	EquipListView equipList;
	/**
	 * The listener and children are rebuilt on each call, so calling it again after
	 * ClearClickListener emptied the panel restores it.
	 */
	public void setupViews() {		
		if (equipList == null) {
			equipList = new EquipListView(context);
			equipList.setCacheColorHint(0);
			equipList.setId(1);//  set id for list view
			button = new IconButton(context, 22);
		}
		button.setOnClickListener(new ClearClickListener(this)); 
		this.removeAllViews();
		this.addView(equipList);
		equipList.reload();
		this.addView(button);		 		
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		View child;
		int x, y, w, h;
		// Only ids 1 (the list) and 1000 are placed, and other children are skipped. With l=t=0,
		// r=900 and b=600, the list spans (10,10) to (600,590), and a 100x40 child with id 1000
		// sits at (780,540) to (880,580).
		for (int i = 0; i < count; i++) {
			child = this.getChildAt(i);
			switch (child.getId()) {
			case 1:
				x=y=10;
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				child.layout(x, y, (r * 2 / 3), (b - 10));
				break;
			case 1000:
				x=y=20;
				child.setVisibility(View.VISIBLE);
				child.measure(r - l, b - t);
				w = child.getMeasuredWidth();
				h = child.getMeasuredHeight();
				child.layout((r - w - x), (b - h - y), (r - x), (b - y));
				break;
			default:
				break;
			}
		}
	}
    
}

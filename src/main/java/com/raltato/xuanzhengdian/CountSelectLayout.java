/*
 * Lays out children by their ids in the same way as RecruitView. An id of -1 fills the area, 1000
 * sits in the bottom-right corner, and ids 1, 2 and 5 are placed in a column from the top-left.
 * The constructor prepares empty count lists and a GameDatabase, but nothing in this class fills
 * them or adds children.
 */
package com.raltato.xuanzhengdian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import common.GameDatabase;

public class CountSelectLayout extends ViewGroup {
	
	Context context;
	ArrayList<Integer> countValues;
	ArrayList<String> countLabels;

	/**
	 * onLayout places id 1 below this spinner and id 2 below infoText. Both fields must be set
	 * before a layout pass that holds a child with either id.
	 */
	Spinner countSpinner;

	int selected;
	
	
	TextView infoText;

	
	GameDatabase gameDatabase;
	public CountSelectLayout(Context context) {
		super(context);
		this.context = context;
		countValues = new ArrayList<Integer>();
		countLabels = new ArrayList<String>();
		gameDatabase = new GameDatabase();
		selected = 0;
	}
	
	/**
	 * Each matched child is measured at the panel size and then placed. Children with any other id
	 * are not laid out in this pass.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int count = getChildCount();
		View child;
		for(int i=0; i < count; i++) {
			child = getChildAt(i);
			switch (child.getId())
			{
			case -1:
				child.setVisibility(VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(0, 0, right, bottom);
				break;
			case 1000:
				child.setVisibility(VISIBLE);
				child.measure(right-left, bottom-top);
				child.layout(right-child.getMeasuredWidth(), bottom-child.getMeasuredHeight(), right, bottom);
				break;
			case 1:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(countSpinner.getLeft(), countSpinner.getBottom(), countSpinner.getLeft()+child.getMeasuredWidth(), countSpinner.getBottom() + child.getMeasuredHeight());
				break;
			case 2:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				child.layout(infoText.getLeft(),infoText.getBottom(), infoText.getLeft()+child.getMeasuredWidth(), infoText.getBottom() + child.getMeasuredHeight());
				break;
			case 5:
				child.setVisibility(VISIBLE);
				child.measure(right - left, bottom - top);
				// Id 5 starts a tenth of the way in on each axis. With right 800 and bottom 480,
				// its top-left corner is at (80, 48).
				child.layout(right/10, bottom/10, right/10 + child.getMeasuredWidth(), bottom/10 + child.getMeasuredHeight());
				break;
			}
		}
		
	}
}

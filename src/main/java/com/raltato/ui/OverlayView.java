/*
 * A black panel for picking a gem and an officer, with a confirm button and a treasure list. show
 * builds the widgets once. On every call it resets the shared selection, reloads both spinners
 * from the database and re-adds the children. The list itself is only added later, when an officer
 * pick reaches refreshList. The spinner listeners write their picks into this view's fields and
 * into shared game state. onLayout places each child by the numeric id set in show, and reruns
 * show when a shared dirty flag is set.
 */
package com.raltato.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;

import java.util.ArrayList;

public class OverlayView extends ViewGroup
{
	Spinner gemSpinner;
	TreasureListView itemList;
	Spinner officerSpinner;
	Button confirmButton;
	Context context;
	TextView gemLabel;
	TextView officerLabel;
	common.GameDatabase helper;
	SQLiteDatabase database;
	Cursor cursor;
	/**
	 * Parallel to gemNames: index i in both lists is the same spinner entry; both are replaced
	 * with new lists on each reload.
	 */
	ArrayList<Integer> gemIds = new ArrayList<Integer>();
	ArrayList<String> gemNames = new ArrayList<String>();
	/**
	 * Parallel to officerNames, holding person ids; index 0 is -100 and index 1 is 0.
	 */
	ArrayList<Integer> officerIds = new ArrayList<Integer>();
	ArrayList<String> officerNames = new ArrayList<String>();
	ArrayAdapter<String> gemAdapter;
	ArrayAdapter<String> officerAdapter;
	/**
	 * The current gem pick, reset by loadGems to the blank entry and then set by
	 * GemSelectListener.
	 */
	String gemName;
	String gemIdText;
	int gemId;

	public OverlayView(Context context1)
	{
		super(context1);
		context = context1;
	}

	public void show()
	{
		// Widgets are created only on the first call, with gemLabel serving as the marker; later
		// calls just reset and reload.
		if(gemLabel==null)
		{
			gemLabel = new TextView(context);
			gemLabel.setText("选择一个宝石：");
			gemLabel.setTextColor(0xffffffff);
			gemLabel.setTextSize(common.GameState.scaledTextSize( 18));
			// These ids drive the switch in onLayout: 1 is the list, 2 the gem spinner, 3 the
			// officer spinner, 5 the gem label and 6 the officer label.
			gemLabel.setId(5);
			officerLabel = new TextView(context);
			officerLabel.setText("选择一个官员：");
			officerLabel.setTextColor(0xffffffff);
			officerLabel.setTextSize(common.GameState.scaledTextSize( 18));
			officerLabel.setId(6);
			gemSpinner = new Spinner(context);
			gemSpinner.setBackgroundResource(R.drawable.spinner_style);
			gemSpinner.setId(2);
			officerSpinner = new Spinner(context);
			officerSpinner.setBackgroundResource(R.drawable.spinner_style);
			officerSpinner.setId(3);
			itemList = new TreasureListView(context);
			itemList.setCacheColorHint(0);
			itemList.setId(1);
			confirmButton = new common.IconButton(context,22);
			confirmButton.setOnClickListener(new ClearClickListener(this));
			gemSpinner.setOnItemSelectedListener(new GemSelectListener(this));
			officerSpinner.setOnItemSelectedListener(new OfficerSelectListener(this));
			setBackgroundColor(0xff000000);
		}
		common.GameState.selectedName = "";
		// Clearing all children here leaves the treasure list off screen until refreshList adds
		// it; -100 matches the placeholder officer entry.
		removeAllViews();
		common.GameState.selectedOfficerId = -100;
		itemList.refresh();
		addView(confirmButton);
		addView(gemLabel);
		loadGems();
		loadOfficers();
		addView(gemSpinner);
		addView(officerLabel);
		addView(officerSpinner);
	}

	void refreshList()
	{
		// A view can have only one parent and addView throws if it already has one, so the list is
		// removed first; re-adding also puts it last in child order.
		removeView(itemList);
		addView(itemList);
		itemList.refresh();
	}
	
	void loadGems(){
		// Index 0 is a blank entry with id 0, so the spinner starts with no gem chosen.
		gemIds = new ArrayList<Integer>();
		gemNames = new ArrayList<String>();
		gemNames.add("");	
		gemIds.add(0);	
		helper = new common.GameDatabase();
		database = helper.openDatabase();
		// Lists only baowu rows with status 0 that join shangdian rows with status 7; columns are
		// id, name, wuli, zhili, num, tili, then gongji+fangyu.
		cursor = database.rawQuery("SELECT a.id,b.name,b.wuli,b.zhili,a.num,b.tili,a.gongji+a.fangyu FROM baowu a,shangdian b where a.shangdian_id=b.id and a.status = 0 and b.status =7 ", null);	
	    if (cursor.moveToFirst()) {
	    	do {
				int num = cursor.getInt(4);
				int wuli = cursor.getInt(2);
				int zhili = cursor.getInt(3);
				int tili = cursor.getInt(5);
				cursor.getInt(6);
				// Only stats above zero get the level bonus for num; stats at zero or below are
				// left unchanged and kept out of the label.
				if(wuli>0){
					wuli+= common.GameState.levelBonus(num);
				}
				if(zhili>0){
					zhili += common.GameState.levelBonus(num);
				}
				if(tili>0){
					tili += common.GameState.levelBonus(num);
				}
				int id = cursor.getInt(0);
				String name = cursor.getString(1);
				// For example, name X with wuli 8 and tili 3 after the bonus gives X|武+8|体+3,
				// which is then prefixed with levelText(num).
				if(wuli>0){
					name = name+"|武+"+wuli;
				}
				if(zhili>0){
					name = name+"|智+"+zhili;
				}
				if(tili>0){
					name = name+"|体+"+tili;
				}
				name = common.GameState.levelText(num)+name;
				gemNames.add(name);	
				gemIds.add(id);	
	        } while (cursor.moveToNext());
	    }   
	    // Cursor and database are closed before the adapter is built; from here on only the copied
	    // lists are used.
	    cursor.close();
		database.close();
		gemAdapter =  new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item) ;
		for(int i = 0;i<gemNames.size();i++)
		{
			gemAdapter.add(gemNames.get(i));
		}
		gemSpinner.setAdapter(gemAdapter);
		gemSpinner.setSelection(0);
		// Puts the current pick back on the blank entry; gemIdText and the shared selection are
		// left as they were.
		gemName = gemNames.get(0);
		gemId = gemIds.get(0);
	}
	
	void loadOfficers(){
		// Two fixed entries come first: -100 as the placeholder and 0 as a fixed choice, then one
		// row per officer.
		officerIds = new ArrayList<Integer>();
		officerNames = new ArrayList<String>();
		officerNames.add("选择人物");	
		officerIds.add(-100);	
		officerNames.add("皇帝的装备");	
		officerIds.add(0);	
		helper = new common.GameDatabase();
		database = helper.openDatabase();
		// Newest officer rows come first; the list stores the person id, not the officer id, and
		// labels each entry as person name | officer name.
		cursor = database.rawQuery("SELECT b.id,b.name,a.name FROM officer a,person b where a.person_id=b.id order by a.id desc", null);	
	    if (cursor.moveToFirst()) {
	    	do {
				int id = cursor.getInt(0);
				String name = cursor.getString(1);
				String p_name = cursor.getString(2);
				if(id>121)
				{
					name = cursor.getString(1);
				}
				String item_name = name +" | "+p_name;	
				officerNames.add(item_name);	
				officerIds.add(id);	
	        } while (cursor.moveToNext());
	    }   
	    cursor.close();
		database.close();
		officerAdapter =  new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item) ;
		for(int i = 0;i<officerNames.size();i++)
		{
			officerAdapter.add(officerNames.get(i));
		}
		officerSpinner.setAdapter(officerAdapter);
		officerSpinner.setSelection(0);
	}
	
	protected void onLayout(boolean changed, int left, int top, int right, int bottom){
		// The flag is cleared before show runs, so each time it is set it triggers one rebuild.
		if (common.GameState.overlayDirty){
			common.GameState.overlayDirty = false;
			this.show();
		}
		// Order matters: several cases read the bounds of views placed earlier in this same pass.
		// Child order follows that chain: gem label, then gem spinner, then officer label, then
		// officer spinner, then the list.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				switch (child.getId()) {
				// -1 is View.NO_ID, an unset id; such a child is laid out over the whole panel.
				case -1:{
					child.setVisibility(View.VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(0, 0, right, bottom);
					break;
				}
				// A child with id 1000 is pinned to the bottom-right corner at its measured size.
				case 1000:{
					child.setVisibility(View.VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(right - child.getMeasuredWidth(), bottom
							- child.getMeasuredHeight(), right,
							bottom);
					break;
				}
				// The list sits 20 px right of the officer spinner and spans the height with 10 px
				// margins at top and bottom.
				case 1:{
					child.setVisibility(View.VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(officerSpinner.getRight()+20, 10, officerSpinner.getRight()+20
							+ child.getMeasuredWidth(), bottom - 10);
					break;
				}
				case 2:{
					child.setVisibility(View.VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(gemLabel.getLeft(), gemLabel.getBottom(), gemLabel.getLeft()
							+ child.getMeasuredWidth(), gemLabel.getBottom()+child.getMeasuredHeight());
					break;
				}
				case 3:{
					child.setVisibility(View.VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(gemLabel.getLeft(), officerLabel.getBottom(), gemLabel.getLeft()
							+ child.getMeasuredWidth(), officerLabel.getBottom()+child.getMeasuredHeight());
					break;
				}
				// The gem label anchors the column at x 5, y 50; the spinners and officer label
				// line up on its left edge.
				case 5:{
					child.setVisibility(View.VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(5, 50, child.getMeasuredWidth()+5, 50+child.getMeasuredHeight());
					break;
				}
				case 6:{
					child.setVisibility(View.VISIBLE);
					child.measure(right - left, bottom - top);
					child.layout(gemLabel.getLeft(), gemSpinner.getBottom(), gemLabel.getLeft()
							+ child.getMeasuredWidth(), gemSpinner.getBottom()+child.getMeasuredHeight());
					break;
				}
			}
		}
	}
}

/*
 * Builds a screen that pairs a MarriageListView with a spinner of daughters read from the game
 * database, placing children by their view ids in onLayout. setupViews creates the widgets once,
 * then on each call clears the shared GameState selection, re-adds the list, reset button, hint
 * and spinner, and reloads the spinner rows through loadChildren. Picks flow through
 * ChildPickItemListener into the ids and names lists and into GameState. onLayout reruns
 * setupViews whenever GameState.needsRefresh is set, then clears that flag.
 */
package com.raltato.ui5;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;

import java.util.ArrayList;

public class ChildPickView extends ViewGroup {
	MarriageListView childList;
	TextView hintView;
	Button resetButton;
	/**
	 * Parallel lists: index i of ids and names describe the same spinner row, and index 0 is the
	 * placeholder with id 0.
	 */
	ArrayList<Integer> ids=new ArrayList<Integer>();
	ArrayList<String> names=new ArrayList<String>();
	//2.下拉选择列表
	Spinner childSpinner;
	String selectedIdText;
	int selectedId;
	String selectedName;
	ArrayAdapter<String> adapter;
	Cursor cursor;
	SQLiteDatabase db;
	common.GameDatabase dbHelper;
	Context context;

	public ChildPickView(Context context) {
		super(context);
		this.context=context;
	}
	public void setupViews(){
		// The spinner marks that the widgets already exist, so later calls reuse them and only
		// rebuild listeners, children and rows.
		if(childSpinner==null){
			//hint
			hintView=new TextView(context);
			hintView.setText("选择一个公主：");
			hintView.setTextColor(Color.WHITE);
			hintView.setTextSize(common.GameState.scaledTextSize(18));
			hintView.setId(5);
			//Spinner
			childSpinner=new Spinner(context);
			childSpinner.setBackgroundResource(R.drawable.spinner_style);
			childSpinner.setId(2);
			//List
			childList=new MarriageListView(context);
			childList.setCacheColorHint(0);
			childList.setId(1);
			//buttons
			resetButton=new common.IconButton(context,22);
			this.setBackgroundColor(Color.BLACK);
		}
		resetButton.setOnClickListener(new ChildPickResetListener(this));
		childSpinner.setOnItemSelectedListener(new ChildPickItemListener(this));
		common.GameState.selectedValue=0;
		common.GameState.selectedLabel="";
		// Clearing first keeps repeated calls from adding the same child twice; the add order
		// below also fixes the order onLayout visits them.
		removeAllViews();
		
		this.addView(childList);
		childList.refresh();//child view oncreate
		this.addView(resetButton);
		this.addView(hintView);
		loadChildren();
		this.addView(childSpinner);
	}
	void loadChildren(){
		ids=new ArrayList<Integer>();
		names=new ArrayList<String>();
		names.add("选择一个公主");
		ids.add(0);
		dbHelper=new common.GameDatabase();
		db=dbHelper.openDatabase();
		// Only children over 15 with status 0 or 2 are listed; an empty result leaves just the
		// placeholder row.
		cursor=db.rawQuery("select id,name,status,wuli from children where age>15 and status in(0,2)", null);
		if (cursor.moveToFirst()) {
			String idStr,name,wuli2;
			int status,wuli;
			do{
				idStr=cursor.getString(0);
				status=cursor.getInt(2);
				wuli=cursor.getInt(3);
				name=cursor.getString(1);
				if(status==2){
					name=cursor.getString(1);
				}
				wuli2="普通女儿";
				// The suffix depends only on wuli: 999 picks one label, any other value the other.
				if(wuli==999)wuli2="极品女儿";
				name=name+"（"+wuli2+"）";
				names.add(name);
				ids.add(Integer.parseInt(idStr));
			}while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		adapter=new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_dropdown_item);
		for (int i = 0; i < names.size(); i++) {
			adapter.add(names.get(i));
		}
		childSpinner.setAdapter(adapter);
		childSpinner.setSelection(0);
		// Mirrors the placeholder so the fields match row 0 before any item event arrives.
		selectedName=names.get(0);
		selectedId=ids.get(0);
	}
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	if(common.GameState.needsRefresh){
    		setupViews();
    		common.GameState.needsRefresh=false;
    	}
    	int count = this.getChildCount();
    	for (int i = 0; i < count; i++) {
    		View view = this.getChildAt(i);
    		// Children are visited in add order, so the list (id 1) is placed before the hint (id
    		// 5) that reads childList.getRight(), and the hint before the spinner (id 2) that sits
    		// under it.
    		switch (view.getId()) {
    		case 1:
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(10, 10 , view.getMeasuredWidth() + 20  , b-10);
    			break;
    		case 1000:
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(r - view.getMeasuredWidth(), b - view.getMeasuredHeight(), r, b);
    			break;
    		case 2:
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(hintView.getLeft(), hintView.getBottom(), hintView.getLeft()+view.getMeasuredWidth(),hintView.getBottom()+view.getMeasuredHeight());
    			break;
    		case -1://background
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(0,0,r,b);
    			break;
    		case 5://hint
    			view.setVisibility(View.VISIBLE);
    			view.measure(r - l, b - t);
    			view.layout(childList.getRight()+5, 50, childList.getRight()+5+view.getMeasuredWidth(),50+view.getMeasuredHeight());
    			break;

    		}
    	}
    }
}

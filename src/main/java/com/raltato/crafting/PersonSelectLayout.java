/*
 * A panel that picks a person from a spinner and shows that person's inlaid equipment in an
 * ItemListView below it. build creates the children once, reloads the person list, then adds the
 * spinner and the close button. PersonSelectListener stores the chosen id and calls
 * refreshItemList, which re-adds the list and refreshes it.
 */
package com.raltato.crafting;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.raltato.R;

import common.GameDatabase;
import common.IconButton;

import java.util.ArrayList;

public class PersonSelectLayout extends ViewGroup {
	Button button;
	Spinner spinner;
	ArrayAdapter<String> adapter;
	ItemListView itemList;
	Context context;
	GameDatabase dbHelper; //打开数据库
	Cursor cursor; //游标
	SQLiteDatabase db;
	ArrayList<Integer> personIds=new ArrayList<Integer>();
	ArrayList<String> personNames=new ArrayList<String>();
	
	public PersonSelectLayout(Context context) {
		super(context);
		this.context=context;
	}
	
	//加载人物列表
	void loadPersons(){
		// These are parallel lists indexed by spinner position. Position 0 maps to -100 and
		// position 1 maps to 0, then there is one entry per officer row with its person id,
		// highest officer id first.
		personIds=new ArrayList<Integer>();
		personNames=new ArrayList<String>();
		personNames.add("选择人物");
		personIds.add(-100);
		personNames.add("皇帝的装备");
		personIds.add(0);
		dbHelper = new GameDatabase();
		db = dbHelper.openDatabase();
		//查询库里所有的官吏列表
		cursor=db.rawQuery("SELECT b.id,b.name,a.name FROM officer a,person b where a.person_id=b.id order by a.id desc",null);
		//游标移到第一条记录准备
		if(cursor.moveToFirst()){ 
			do {
				int id=cursor.getInt(0);
				String personName=cursor.getString(1);
				String officerName=cursor.getString(2);
				personNames.add(personName+" | "+officerName);
				personIds.add(id);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		//创建并设置ArrayAdapter对象
		adapter=new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item);
		//加载值
		for(int i=0;i<personNames.size();i++){ 
			adapter.add(personNames.get(i)); 
		}
		spinner.setAdapter(adapter);
		spinner.setSelection(0);
	    
	}
	public void build() {
		if(button==null){
			itemList=new ItemListView(context);
			itemList.setId(1);
			
			spinner=new Spinner(context);
			spinner.setBackgroundResource(R.drawable.spinner_style);
			spinner.setId(2);
			
			button=new IconButton(context,22);
			button.setOnClickListener(new PersonClearListener(this));
			
			spinner.setOnItemSelectedListener(new PersonSelectListener(this));
		}
		this.setBackgroundColor(Color.BLACK);
		// loadPersons sets the spinner's adapter, so it works only after the guarded block above
		// has created the spinner.
		loadPersons();
		removeAllViews();
		addView(spinner);
		addView(button);
	}
	//刷新装备列表
	void refreshItemList(){
		// Re-adding the list puts it last among the children, so onLayout places the spinner
		// before it reads the spinner's bottom edge for the list.
		removeView(itemList);
		addView(itemList);
		itemList.refresh();
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r,
			int b) {
		int count = getChildCount();
		for(int i=0;i<count;i++){
			View v=getChildAt(i);
			switch(v.getId()){
				case 1:
					v.setVisibility(VISIBLE);
					v.measure(r-l, b-t);
					v.layout(10, 10+spinner.getBottom(), r-10, b-10);
					break;
				case 2:
					v.setVisibility(VISIBLE);
					v.measure(r-l, b-t);
					v.layout(10, 10, 10+v.getMeasuredWidth(), 10+v.getMeasuredHeight());
					break;
				case 1000:
					v.setVisibility(VISIBLE);
					v.measure(r-l, b-t);
					// A child with id 1000 is pinned to the top-right corner at its measured size.
					v.layout(r-v.getMeasuredWidth(), 0, r, v.getMeasuredHeight());
					break;
			}
		}
	}
}

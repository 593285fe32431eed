/*
 * A panel that picks a person holding an officer post from a spinner and shows that person's items
 * in a TreasureListView below it. build creates the children once, reloads the person list and
 * adds the spinner and the close button. A selection goes through OfficerSelectListener, which
 * stores the person id and calls refreshList.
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
import android.widget.TextView;

import com.raltato.R;

import common.GameDatabase;
import common.GameState;
import common.IconButton;

import java.util.ArrayList;

public class OfficerSelectLayout extends ViewGroup {
	Button button;
	TextView title;
	Spinner spinner;
	ArrayAdapter<String> adapter;
	TreasureListView itemList;
	Context context;
	GameDatabase dbHelper; //打开数据库
	Cursor cursor; //游标
	SQLiteDatabase db;
	ArrayList<Integer> personIds=new ArrayList<Integer>();
	ArrayList<String> personNames=new ArrayList<String>();
	
	public OfficerSelectLayout(Context context) {
		super(context);
		this.context=context;
	}
	
	public void build() {
		// The null check on button means the children are created only once; later calls just
		// clear and re-add views and reload the spinner data.
		if(button==null){
			itemList=new TreasureListView(context);
			itemList.setId(1);
			
			button=new IconButton(context,22);
			button.setOnClickListener(new OfficerClearListener(this));
			
			title=new TextView(context);
			title.setText("选择一个官员：");
			title.setTextColor(Color.WHITE);
			title.setTextSize(GameState.scaledTextSize(18));
			title.setId(6);
			
			spinner=new Spinner(context);
			spinner.setBackgroundResource(R.drawable.spinner_style);
			spinner.setId(3);
			spinner.setOnItemSelectedListener(new OfficerSelectListener(this));
			
			this.setBackgroundColor(Color.BLACK);
		}
		removeAllViews();
		//加载数据
		loadPersons();
		//添加组件
		addView(spinner);
		addView(button);
	}
	void refreshList(){
		// Removing and re-adding the list moves it after the spinner in child order, so onLayout
		// has already placed the spinner when it reads spinner.getBottom() for the list.
		removeView(itemList);
		addView(itemList);
		itemList.reload();
	}
	void loadPersons(){
		// personIds and personNames are parallel lists indexed by spinner position. Position 0
		// maps to -100 and position 1 maps to 0, and each officer row after that maps to its
		// person id, highest officer id first.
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
					// The list runs from 10 pixels below the spinner to 10 pixels above the
					// bottom. Its right edge stops one pixel left of the button's current left
					// edge.
					v.layout(10, 10+spinner.getBottom(), button.getLeft()-1, b-10);
					break;
				case 3:
					v.setVisibility(VISIBLE);
					v.measure(r-l, b-t);
					v.layout(10, 10, 10+v.getMeasuredWidth(), 10+v.getMeasuredHeight());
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

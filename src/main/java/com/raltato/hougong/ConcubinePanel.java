/*
 * Shows the title screen: a consort list, a spinner of untitled princesses, and buttons to
 * refresh, add a title and auto-assign titles. setupViews builds these once, and onLayout places
 * them by view id. The listeners call back into this panel: the add dialog inserts a feizi row,
 * the popup's OK runs assignFenghao, and both end in setupViews, which reloads the spinner from
 * gongzhu. Refresh and clear requests pass through GameState flags that onLayout checks on its
 * next pass. ids and labels are parallel lists that the spinner listener reads by position.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltato.R;
import com.raltato.dialog.MessageDialog;
import com.raltato.consort.ConsortListView;

import common.AttributeBubbleView;
import common.GameDatabase;
import common.GameState;
import common.IconButton;
import common.StyledTextView;

import java.util.ArrayList;

public class ConcubinePanel extends ViewGroup {
	
	ConsortListView listView;
	TextView label;
	Button refreshButton;
	Button autoSealButton;
	Button addButton;
	AttributeBubbleView backButton;
	Spinner spinner;
	SQLiteDatabase database;
	Cursor cursor;
	Context context;
	/**
	 * selectedId and selectedName are reset to the blank first entry on every reload, and
	 * SpinnerSelectListener updates them on each pick.
	 */
	int selectedId;
	String selectedName;
	String selectedIdText;
	ArrayAdapter<String> adapter;
	int selectedIndex =0;
	
	/**
	 * Parallel to labels. Index 0 is a blank entry with id 0, and each later index holds the
	 * gongzhu id whose text sits at the same index in labels.
	 */
	ArrayList<Integer> ids=new ArrayList<Integer>();
	ArrayList<String> labels=new ArrayList<String>();
	
	/**
	 * Each method opens a connection through this helper and closes it before returning, so the
	 * database field is only valid during one call.
	 */
	GameDatabase dbHelper=new GameDatabase();
	
	public ConcubinePanel(Context context) {
		super(context);
		this.context = context;
	}
	
	//将未被占用的封号分配给没有封号的公主。
	void assignFenghao(){
		database = dbHelper.openDatabase();
		
		//清空状态为2、3的公主的封号
		database.execSQL(GameState.getText(-5)+"  fenghao=0 where status in(2,3)");
		
		// Runs after the reset above, so titles just freed count as free. n sizes the ids array
		// below, so that query must use the same condition.
		int n=dbHelper.queryInt("select count(*) from feizi where id not in(select fenghao from gongzhu)");
		
		//第一步：获得未被占用的封号id。
		int[] ids = new int[n];
		String content ="select id from feizi where id not in(select fenghao from gongzhu)";
		cursor = database.rawQuery(content, null);
		int i=0;
		if(cursor.moveToFirst()){
			do {
				ids[i]=cursor.getInt(0);
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		//第二步：获得一批没有封号的公主的id；
		//第三步：将这批公主的id与上述封号的id进行一一对应。
		if(n>0){
			// limit 0,n fetches at most n untitled female princesses, so each gets a distinct free
			// title. For example, with 3 free titles and 5 candidates only the first 3 are
			// updated; with 5 titles and 2 candidates, 3 titles stay free.
			content = "SELECT id FROM gongzhu where status=1 and sex=0 and fenghao=0 limit 0,"+n;
			cursor=database.rawQuery(content, null);
			if(cursor.moveToFirst()){
				i=0;
				do {
					int id=cursor.getInt(0);
					// i walks ids in step with the cursor, pairing the i-th free title with the
					// i-th princess.
					database.execSQL(GameState.getText(-5)+"  fenghao="+ids[i]+" where id="+id);
					i++;
				} while (cursor.moveToNext());
				
			}
			cursor.close();
		}
		database.close();
		
		//重新显示
		setupViews();
	}
	
	/**
	 * Shows a full-screen MessageDialog with the given title and texts. OK dismisses it and runs
	 * assignFenghao, while Cancel only dismisses it. Always returns true.
	 */
	public Boolean showPopup(String title, String format, String content, AlertDialog.Builder xdBuilder) {
		MessageDialog viewXuandeng = new MessageDialog(context);
		viewXuandeng.setContent(2, title, format, content);
		final PopupWindow pop = new PopupWindow(viewXuandeng, GameState.screenWidth,
				GameState.screenHeight, true);
		pop.setAnimationStyle(android.R.anim.fade_in);
		pop.showAtLocation(viewXuandeng, Gravity.CENTER, 0, 0);
		viewXuandeng.okButton
				.setOnClickListener(new SealConfirmListener(this, pop));
		viewXuandeng.cancelButton
				.setOnClickListener(new PopupDismissListener(this, pop));
		return true;
	}
	
	/**
	 * Rebuilds ids, labels and a new spinner adapter from princesses with status 1 and no title,
	 * then selects the blank first entry. When the emperor's sex is 0, only rows with sex 0 or 2
	 * are listed; otherwise every sex is.
	 */
	void loadGirls(int sex){
		int mysex = dbHelper.queryInt("select sex from emperor");
		
		//清空变量
		ids=new ArrayList<Integer>();
		labels=new ArrayList<String>();
		
		// Blank placeholder at index 0, so the spinner starts with no princess chosen and
		// selectedId is 0.
		labels.add("");
		ids.add(0);
		
		String s="";
		int xindong=0;
		
		database = dbHelper.openDatabase();
		String content = "SELECT id,name,haogan,huaiyin,status FROM gongzhu where status=1 and fenghao=0";
		
		if(mysex==0){
			content=content+" and sex in(0,2)";
		}
		cursor=database.rawQuery(content, null);
		if(cursor.moveToFirst()){
			do {
				s=cursor.getString(0);
				xindong=cursor.getInt(2);
				
				int status = cursor.getInt(4);
				
				String apppend = "";
				
				if (status == 2) {
					apppend = " 已怀孕";
				}
				
				// Label format is name, a bar, then haogan; a row with haogan 35 shows as
				// name|亲密度35.
				labels.add(cursor.getString(1)+"|亲密度"+xindong+apppend);
				ids.add(Integer.parseInt(s));
				
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		
		database.close();
		
		// A new adapter on every load replaces the old entries instead of appending to them.
		adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item);
		
		for(int i=0;i<labels.size();i++){
			adapter.add(labels.get(i));
		}

		spinner.setAdapter(adapter);
		
		spinner.setSelection(0);
		selectedName=labels.get(0);
		selectedId = ids.get(0);
	}
	/**
	 * Creates the widgets once, attaches listeners, reloads the spinner, then re-adds the
	 * children. The list is added first, so the other children draw on top of it.
	 */
	public void setupViews() {
		//基础化。
		if(label==null){
			// label is null only before the first call, so widgets and listeners are created once
			// per panel.
			if(refreshButton==null){
				//按钮
				refreshButton = new IconButton(this.context,22);
				autoSealButton = new IconButton(this.context,35);
				addButton = new IconButton(this.context,36);
				
				//标签
				label = new StyledTextView(this.context,-3);
				
				//背景图片
				GameState.loadResources(context);
				
				//返回按钮
				this.backButton = new AttributeBubbleView(context);
				this.backButton.setId(-2);
				this.backButton.setClickable(true);
				
				//数据列表。
				this.listView = new ConsortListView(context);
				// These ids choose the branches in onLayout: 0 for the list, 2 for the spinner.
				this.listView.setId(0);
				this.listView.setCacheColorHint(0);
				
				//下拉菜单
				spinner = new Spinner(this.context);
				spinner.setBackgroundResource(R.drawable.bg_main_black);
				spinner.setId(2);
			}
			
			this.addButton.setOnClickListener(new AddTitleListener(this));
			this.refreshButton.setOnClickListener(new ResetClickListener(this));
			this.autoSealButton.setOnClickListener(new AutoSealClickListener(this));
			this.backButton.setOnClickListener(new StartClickListener(this));
			
			//下拉菜单选中后的切换事件。
			this.spinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
			
			this.setBackgroundDrawable(GameState.backgroundDrawable);
		}
		
		// Reloaded before the children are re-added, so the spinner shows the latest database
		// state.
		loadGirls(1);
		
		// Removing first lets repeated calls re-add the same children; addView throws if a child
		// already has a parent.
		this.removeAllViews();
		this.addView(this.listView);
		
		//刷新表格数据
		this.listView.refresh();
		
		this.addView(this.refreshButton);
		
		this.addView(this.label);
		
		this.addView(spinner);
		
		this.addView(this.addButton);
		
		this.addView(this.autoSealButton);
	}
	/**
	 * Sets GameState.needsSetup and empties the panel; onLayout calls this when
	 * GameState.clearRequested is set.
	 */
	void reset(){
		GameState.needsSetup = true;
		//删除全部。
		this.removeAllViews();
	}
	
	/**
	 * The dialog cannot be cancelled and has only an OK button; AddConcubineListener reads the
	 * text field when it is clicked.
	 */
	void showAddDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle("新增妃子的封号");
		builder.setMessage("限制在2到4个字。注意不能重复！");
		
		final EditText nameInput=new EditText(context);
		nameInput.setText("");
		builder.setView(nameInput);
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new AddConcubineListener(this, nameInput));
		builder.create().show();
	}
	
	@Override
	protected void onLayout(boolean change, int left, int top, int right, int bottom) {
		
		// Reload is handled before clear, so if both flags are set, the panel is rebuilt and then
		// emptied.
		if(GameState.reloadRequested){
			setupViews();
			GameState.reloadRequested = false;
		}
		
		if(GameState.clearRequested){
			reset();
			GameState.clearRequested = false;
		}
	
		int count;
		View view;
	
		// 重新设置每一个子控件的大小
	
		count = this.getChildCount();
	
		for (int i = 0; i < count; i++) {
	
			view = this.getChildAt(i);
	
			// Children whose id matches no case are neither measured nor laid out here.
			switch (view.getId()) {
			
			case -2:
			case -1:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(0, 0, right, bottom);
				break;
	
			// The list is inset 20px from the top, left and bottom, using its measured width.
			case 0:
				view.setVisibility(View.VISIBLE);
				view.measure(right-left, bottom-top);
				view.layout(20, 20, 20+view.getMeasuredWidth(), bottom-20);
				break;
			
			case 2:
				view.setVisibility(View.VISIBLE);
	
				view.measure(right - left, bottom - top);
	
				// The spinner sits directly above label and is left-aligned with it, so it depends
				// on label's current position.
				view.layout(label.getLeft(), label.getTop()-view.getMeasuredHeight(),
						label.getLeft()+view.getMeasuredWidth(),label.getTop());
				break;
			
			case 3:
				view.setVisibility(View.VISIBLE);
				view.measure(right-left, bottom-top);
				// Placed 20px above addButton with a 20px right margin; case 4 does the same
				// relative to refreshButton.
				view.layout(right-view.getMeasuredWidth()-20, addButton.getTop()-view.getMeasuredHeight()-20, right-20, addButton.getTop()-20);
				break;	
			
			case 4:
				view.setVisibility(View.VISIBLE);
				view.measure(right-left, bottom-top);
				view.layout(right-view.getMeasuredWidth()-20, refreshButton.getTop()-view.getMeasuredHeight()-20, right-20, refreshButton.getTop()-20);
				break;
			
			case 5:
				view.setVisibility(View.VISIBLE);
				view.measure(right-left, bottom-top);
				view.layout(this.listView.getRight()+5, bottom-view.getMeasuredHeight()-10, this.listView.getRight()+5+view.getMeasuredWidth(), bottom-10);
				break;
			case 6:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				view.layout(spinner.getLeft(), spinner.getBottom()+20, 
						spinner.getLeft()+view.getMeasuredWidth(), spinner.getBottom()+20+view.getMeasuredHeight());
				
				break;
			
			case 1000:
				view.setVisibility(View.VISIBLE);
				view.measure(right - left, bottom - top);
				
				// Pinned to the bottom-right corner with 20px margins.
				view.layout(right - view.getMeasuredWidth() - 20, bottom - view.getMeasuredHeight() -20, right - 20, bottom - 20);
				break;
			}
	
		}
	}
}

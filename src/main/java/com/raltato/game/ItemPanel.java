/*
 * Builds an inventory screen as a custom ViewGroup. setupViews creates a row of category buttons
 * once and re-adds them on each call. Each button's listener calls loadItems with a category code.
 * loadItems queries the game's SQLite database and turns each grouped row into a display string
 * plus a parallel type code, then hands both to the list view. The list view and back button are
 * re-added after every load, and hidePanel strips every child and sets GameState.needsSetup.
 * onLayout places children purely by their view ids.
 */
package com.raltato.game;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

//此类用于实现物品栏。
public class ItemPanel extends ViewGroup {
	
	//每个物品对应的类型编号
	int[] itemIds;
	/**
	 * Display text per row, rebuilt by every loadItems call; stays null when the query finds no
	 * rows, and setItems then receives nulls.
	 */
	String[] items;
	Button weaponButton;
	Button armorButton;
	Button treasureButton;
	Button mountButton;
	Button pillButton;
	Button optionButton6;
	Button optionButton7;
	Button optionButton8;
	Button herbButton;
	Button backButton;
	ItemListView itemListView;
	/**
	 * Opened at the start of each loadItems call and closed at its end, together with cursor.
	 */
	SQLiteDatabase database;
	GameDatabase gameDatabase = new GameDatabase();
	Cursor cursor;
	Context context;


	public ItemPanel(Context context) {
		super(context);
		this.context = context;
	}

	public void setupViews() {
		// Buttons, listeners and the list view are created only on the first call; later calls
		// reuse the same instances.
		if (weaponButton == null) {
			weaponButton = new IconButton(context, 88);
			armorButton = new IconButton(context, 89);
			treasureButton = new IconButton(context, 90);
			mountButton = new IconButton(context, 91);
			pillButton = new IconButton(context, 92);
			optionButton6 = new IconButton(context, 93);
			optionButton7 = new IconButton(context, 94);
			optionButton8 = new IconButton(context, 95);
			herbButton = new IconButton(context, 96);				
			itemListView = new ItemListView(context);
			// Id 0 is the case onLayout uses to stretch the list below the button row.
			itemListView.setId(0);
			backButton = new IconButton(context, 22);
			backButton.setOnClickListener(new HideClickListener(this));
			weaponButton.setOnClickListener(new WeaponClickListener(this));
			armorButton.setOnClickListener(new ArmorClickListener(this));
			treasureButton.setOnClickListener(new TreasureClickListener(this));
			mountButton.setOnClickListener(new MountClickListener(this));
			pillButton.setOnClickListener(new PillClickListener(this));
			optionButton6.setOnClickListener(new OptionClickListener6(this));
			optionButton7.setOnClickListener(new OptionClickListener7(this));
			optionButton8.setOnClickListener(new OptionClickListener8(this));
			herbButton.setOnClickListener(new HerbClickListener(this));
		}
		//从数据库里读取信息，并显示武器列表
		removeAllViews();
		addView(weaponButton);
		addView(armorButton);
		addView(treasureButton);
		addView(mountButton);
		addView(pillButton);
		addView(optionButton6);
		addView(optionButton7);
		addView(optionButton8);
		addView(herbButton);
		// Starts on category 1, the same list the weapon button shows.
		loadItems(1);
	}
	
	/**
	 * Maps a category code to a query. Codes 1, 3 and 6 read baowu rows joined to shangdian with
	 * shangdian.status 0, 6 and 10. Codes 2, 4 and 5 use status 5, 8 and 1, code 7 uses status 4,
	 * and code 8 uses status 7. Code 9 reads the yaocai table. Rows are grouped, so equal items
	 * collapse into one line whose quantity is count(*).
	 */
	void loadItems(int itemType) {
		//从数据库里读取信息，并显示物品列表
		database = gameDatabase.openDatabase();
		items = null; itemIds = null;
		int i;
		int wuLiBuff;
		int fuMoBuff;
		int fangyu;
		int yaocai_id;
		int tilibuff;
		int wuqi;
		int zhilibuff;
		int count_goods;
		
		//读取武器信息
		if (itemType == 1 || itemType == 3 || itemType == 6) {
			String TABLE = "SELECT a.id,b.name,b.wuli,b.zhili,a.num,a.gongji,a.fumo,b.wuqi,count(*) FROM baowu a,shangdian b where a.shangdian_id=b.id and a.status = 0 ";
			if (itemType == 1) {
				TABLE = TABLE + " and b.status=0 ";
			}
			if (itemType == 3) {
				TABLE = TABLE + " and b.status=6 ";
			}
			if (itemType == 6) {
				TABLE = TABLE + " and b.status=10 ";
			}
			// Grouping also by a.fumo, a.num and a.gongji keeps copies with different enhancement
			// as separate lines.
			TABLE = TABLE + " group by b.name,b.wuli,a.fumo,a.num,a.gongji,a.fangyu";
			cursor = database.rawQuery(TABLE, null);

			//按次序加载每一个物品的信息
			if (cursor.moveToFirst()) {
				items = new String[cursor.getCount()];
				itemIds = new int[cursor.getCount()];
				i = 0;
				do{ 
					int xianhua = cursor.getInt(4);
					fuMoBuff = cursor.getInt(6);
					int gongji  = cursor.getInt(5);
					wuLiBuff  = cursor.getInt(2);
					wuqi  = cursor.getInt(7);
					count_goods  = cursor.getInt(8);

					// The level bonus from a.num applies only to a positive base stat, then gongji
					// is added regardless; e.g. wuli 10, gongji 3 gives 10 + levelBonus(num) + 3.
					if(wuLiBuff>0){
						wuLiBuff=wuLiBuff+GameState.levelBonus(xianhua);
					}
					wuLiBuff = wuLiBuff + gongji;
					String Yin = "";
					if(gongji>0){
						Yin = "\n已镶嵌" + GameState.levelText(GameState.gemLevel(gongji))+"宝石";
					}
					
					items[i] = GameState.levelText(xianhua)  + cursor.getString(1)+ "|武+"+wuLiBuff+"(+"+fuMoBuff+")"+" 数量" + count_goods + Yin;
					
					// 按装备类型设置物品类型编号
					if (itemType == 1) {
						if (wuqi==1) {
							itemIds[i] = 1;
						}
						if (wuqi==2) {
							itemIds[i] = 2;
						}
						if (wuqi==3) {
							itemIds[i] = 3;
						}
						if (wuqi==4) {
							itemIds[i] = 6;
						}
					}
					else if (itemType==3) {
						itemIds[i] = 4;
					} else if (itemType==6) {
						itemIds[i] = 9;
					}
					i++;
				}while(cursor.moveToNext()); 
			}
		} else if (itemType == 2 || itemType == 4 || itemType == 5) {
			// Unlike the other branches this query has no a.status condition, and it puts a.fangyu
			// in column 6 as the gem value.
			String TABLE = "SELECT a.id,b.name,b.wuli,b.zhili,a.num,a.fumo,a.fangyu,b.tili,b.id,count(*) FROM baowu a,shangdian b where a.shangdian_id=b.id ";
			if (itemType == 2) {
				TABLE = TABLE + " and b.status=5 ";
			}
			if (itemType == 4) {
				TABLE = TABLE + " and b.status=8 ";
			}
			if (itemType == 5) {
				TABLE = TABLE + " and b.status=1 ";
			}
			TABLE = TABLE + " group by a.fumo,b.zhili,a.num,a.gongji,a.fangyu,b.tili,b.id";
			cursor = database.rawQuery(TABLE, null);		
			if (cursor.moveToFirst()) {
				items = new String[cursor.getCount()];				
				itemIds = new int[cursor.getCount()];	
				i = 0;
				do { 
					int xianhua = cursor.getInt(4);
					fangyu = cursor.getInt(6);
					tilibuff=cursor.getInt(7);
					fuMoBuff = cursor.getInt(5);
					yaocai_id=cursor.getInt(8);
					wuLiBuff  = cursor.getInt(2);
					zhilibuff  = cursor.getInt(3);
					count_goods=cursor.getInt(9);
					// Each positive base stat gets the same level bonus; zero stats stay zero.
					if(wuLiBuff>0){
						wuLiBuff=wuLiBuff+GameState.levelBonus(xianhua);
					}
					if(zhilibuff>0){
						zhilibuff=zhilibuff+GameState.levelBonus(xianhua);
					}
					if(tilibuff>0){
						tilibuff=tilibuff+GameState.levelBonus(xianhua);	
					}

					String Yin = "";
					if(fangyu>0){
						Yin = "\n已镶嵌" + GameState.levelText(GameState.gemLevel(fangyu))+"宝石";
					}
					// Rows with a positive tili show 体 plus fangyu; otherwise the line shows 智
					// plus fangyu.
					if(tilibuff>0){
						items[i] = GameState.levelText(xianhua)  + cursor.getString(1) + "|体+"+(tilibuff+fangyu)+"(+"+fuMoBuff+")"+" 数量" + count_goods + Yin;	
					}else{
						items[i] = GameState.levelText(xianhua) + cursor.getString(1) + "|智+"+(zhilibuff+fangyu)+"(+"+fuMoBuff+")"+" 数量" +count_goods + Yin;
					}					
					
					// Category 2 maps to type 8, 4 to 7 and 5 to 5.
					if (itemType==2) {
						itemIds[i] = 8;
					}
					if (itemType==4) {
						itemIds[i] = 7;
					}

					if (itemType==5) {
						itemIds[i] = 5;
					}
					i++;
				} while(cursor.moveToNext()); 
			}				
		}
		else if (itemType == 7) {			
			// Grouped per shop item only, so each line is a name with its total count; every row
			// gets type 10.
			cursor = database.rawQuery("SELECT a.id,b.name,b.wuli,b.zhili,a.num,count(*) FROM baowu a,shangdian b where a.shangdian_id=b.id and a.status = 0 and b.status =4 group by a.shangdian_id", null);
			if (cursor.moveToFirst()) {
				items = new String[cursor.getCount()];
				itemIds = new int[cursor.getCount()];
				i = 0;
				do {  
					count_goods = cursor.getInt(5);
					items[i] = cursor.getString(1)  + " 数量" + count_goods;
					itemIds[i] = 10;
					i++;
				} while(cursor.moveToNext()); 
			} 
		}
		else if (itemType == 8){
			// 加载宝物
			cursor = database.rawQuery("SELECT a.id,b.name,b.wuli,b.zhili,a.num,b.id,b.tili,count(*) FROM baowu a,shangdian b where a.shangdian_id=b.id and a.status = 0 and b.status =7 group by b.wuli,b.zhili,a.num,b.id,b.tili", null);
			// Each row shows all three stats. The type code follows the last positive one checked,
			// so tili (13) wins over zhili (12), which wins over wuli (11). A row with none
			// positive keeps 0.
			if (cursor.moveToFirst()) {
				items = new String[cursor.getCount()];				
				itemIds = new int[cursor.getCount()];	
				i = 0;
				do { 
					int xianhua = cursor.getInt(4);
					wuLiBuff = cursor.getInt(2);// 武力
					zhilibuff = cursor.getInt(3);// 智力
					tilibuff = cursor.getInt(6);// 体力
					count_goods = cursor.getInt(7);
					if(wuLiBuff>0){
						wuLiBuff=wuLiBuff+GameState.levelBonus(xianhua);
						itemIds[i] = 11;
					}
					if(zhilibuff>0){
						zhilibuff=zhilibuff+GameState.levelBonus(xianhua);
						itemIds[i] = 12;
					}
					if(tilibuff>0){
						tilibuff=tilibuff+GameState.levelBonus(xianhua);	
						itemIds[i] = 13;
					}
					String name = cursor.getString(1);
					// When column 5, the shangdian id, equals 55, the stored name is replaced with
					// a fixed label.
					if(cursor.getInt(5)==55){
						name = "体力宝石";
					}
					items[i] = GameState.levelText(xianhua) + name + "|武+"+wuLiBuff+"智+"+zhilibuff+"体+"+tilibuff+" 数量" + count_goods;
					
					i++;
				} while(cursor.moveToNext()); 
			}
		}
		else if (itemType==9) {
			//读取药草信息
			cursor = database.rawQuery("SELECT name,num from yaocai", null);
			if (cursor.moveToFirst()) {
				items = new String[cursor.getCount()];					
				i = 0;										
				itemIds = new int[cursor.getCount()];				
				do{
					// yaocai_id is reused here to hold the num column, the herb's quantity; each
					// herb row gets type 14.
					yaocai_id = cursor.getInt(1);							
					items[i] = cursor.getString(0) + "|数量" + yaocai_id;
					itemIds[i] = 14;								
					i++;				
				} while(cursor.moveToNext());
			}			
		}		
		
		// Releases the cursor and database opened above; each call opens a fresh pair.
		cursor.close();
		database.close();
				
		//显示物品列表
		removeView(itemListView);		
		addView(itemListView);		
				
		removeView(backButton);
		addView(backButton);
		// Pushes the new parallel arrays, possibly null, to the list.
		itemListView.setItems(items, itemIds);
	}
	
	/**
	 * Drops every child but keeps the created buttons, so the next setupViews only re-adds them.
	 */
	void hidePanel() {	
		GameState.needsSetup = true;
		removeAllViews();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are positioned only by id; a child whose id is not 0–9 or 1000 is neither
		// measured nor placed.
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
		
			switch (childView.getId()) {
			// The list fills the full width from the bottom of weaponButton to the panel bottom.
			case 0:								
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(0, weaponButton.getBottom(), r, b);
				break;
			case 1:
				//武器类型选项				
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(0, 0, childView.getMeasuredWidth(), 
									childView.getMeasuredHeight());
				break;
			// Ids 2–9 chain left to right, each starting at the right edge of the previous button
			// field (weaponButton through optionButton8), so the result depends on those buttons'
			// current bounds.
			case 2:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(weaponButton.getRight(), 0, weaponButton.getRight() + childView.getMeasuredWidth(), 
									childView.getMeasuredHeight());
				break;
			case 3:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(armorButton.getRight(), 0, armorButton.getRight() + childView.getMeasuredWidth(), 
									childView.getMeasuredHeight());
				break;
			case 4:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(treasureButton.getRight(), 0, treasureButton.getRight() + childView.getMeasuredWidth(), 
									childView.getMeasuredHeight());
				break;
			case 5:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(mountButton.getRight(), 0, mountButton.getRight() + childView.getMeasuredWidth(), 
									childView.getMeasuredHeight());
				break;
			case 6:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(pillButton.getRight(), 0, pillButton.getRight() + childView.getMeasuredWidth(), 
									childView.getMeasuredHeight());
				break;
			case 7:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(optionButton6.getRight(), 0, optionButton6.getRight() + childView.getMeasuredWidth(), 
									childView.getMeasuredHeight());
				break;
			case 8:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(optionButton7.getRight(), 0, optionButton7.getRight() + childView.getMeasuredWidth(), 
									childView.getMeasuredHeight());
				break;
			case 9:
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(optionButton8.getRight(), 0, optionButton8.getRight() + childView.getMeasuredWidth(), 
									childView.getMeasuredHeight());
				break;
			// Id 1000 is pinned to the bottom-right corner using its measured size.
			case 1000:
				//返回按钮
				childView.setVisibility(View.VISIBLE);
				childView.measure(r - l, b - t);
				childView.layout(r - childView.getMeasuredWidth(), b - childView.getMeasuredHeight(), r, b);
				break;
			}
		}
		
	}
}

/*
 * Hosts an equipment screen that lists items, shows a detail panel, and rewrites item ownership
 * and character stats in the game database. buildViews and showDetail swap the children, and
 * onLayout runs whichever one the GameState request flags ask for before placing each child by its
 * view id. The unequip-all and equip-best listeners call unequipAll and equipBest. Each of those
 * opens the database, frees the selected person's items, writes new or base stats, recomputes the
 * ck columns, closes the database and reloads the list. GameState.selectedPersonId picks the
 * branch, and one path writes through GameState.getText(-7) using taijian sums instead of a single
 * person row.
 */
package com.raltato.equipment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltato.R;
import common.GameDatabase;
import common.GameState;
import common.IconButton;

public class AutoBattleLayout extends ViewGroup {
	public AutoBattleLayout(Context context){
		super(context);
		this.context = context;
	
	}
	Context context;
	/**
	 * Reads go through dbHelper.queryInt, while writes go through the db connection it opens.
	 */
	GameDatabase dbHelper = new GameDatabase();
	/**
	 * Only open inside unequipAll and equipBest; each reopens it at the start and closes it before
	 * reloading the list.
	 */
	SQLiteDatabase db;
	
	Button equipBestButton;
	Button unequipAllButton;
	Button closeButton;
	/**
	 * Built with id -1 by buildViews but only attached by showDetail.
	 */
	EquipPanel detailView;
	EquipListView2 equipList;
	
	/**
	 * Adds the item's gongji and fumo to its shop row's wuli, then adds GameState.levelBonus of
	 * the item's num; e.g. 20+5+10 gives 35 plus the bonus for that num.
	 */
	int calcAttack(int id)
	{
		String qry = "select b.wuli+a.gongji+a.fumo " +
    				"from baowu a,shangdian b " +
    				"where a.shangdian_id=b.id and " +
    				"a.id=" + id;
    	int attack = dbHelper.queryInt(qry);
    	attack += GameState.levelBonus(dbHelper.queryInt("select a.num from baowu a where a.id="+id));
    	return attack;
	}
	
	/**
	 * Same shape as calcAttack, but sums fangyu and fumo with the shop row's zhili.
	 */
	int calcDefense(int id)
	{
		String qry = "select b.zhili+a.fangyu+a.fumo " +
		"from baowu a,shangdian b " +
		"where a.shangdian_id=b.id and " +
		"a.id=" + id;
		int defense = dbHelper.queryInt(qry);
		defense += GameState.levelBonus(dbHelper.queryInt("select a.num from baowu a where a.id="+id));
		return defense;
	}
	
/**
 * Same shape as calcAttack, but sums fangyu and fumo with the shop row's tili.
 */
int calcLife(int id)
	{
		String qry = "select b.tili+a.fangyu+a.fumo " +
		"from baowu a,shangdian b " +
		"where a.shangdian_id=b.id and " +
		"a.id=" + id;
		int life= dbHelper.queryInt(qry);
		life += GameState.levelBonus(dbHelper.queryInt("select a.num from baowu a where a.id="+id));
		return life;
	}
	
	void unequipAll()
	{
		// Releases every item held by the selected person, leaving them with person_id=0 and
		// status=0 so they appear free after the reload.
		db = dbHelper.openDatabase();
		// unequip everything
		db.execSQL("update baowu set status=0,person_id=0 where person_id=" + GameState.selectedPersonId);
		// A positive id resets that person's wisdom, power and life to their base columns; zero or
		// negative ids rebuild wuli and zhili from base_wuzhi plus the sums over taijian rows with
		// status=2.
		if(GameState.selectedPersonId>0)
		{	// restore base values		
			db.execSQL(GameState.getText(-8)+
			"  wisdom=base_wisdom,power=base_power,life=base_life where id="+GameState.selectedPersonId);
		}
		else
		{
			int wuli = dbHelper.queryInt("select sum(wuli) from taijian where status=2");
			int zhili = dbHelper.queryInt("select sum(zhili) from taijian where status=2");
			db.execSQL(GameState.getText(-7)+
					"  wuli=base_wuzhi+"+wuli+",zhili=base_wuzhi+"+zhili);
		}
		// recompute all
		db.execSQL(GameState.getText(-7)+
		"  ck2=wuli*3+zhili*4+base_wuzhi*2");
		// SQLite % is remainder, so wisdom 50 contributes 50%22=6; each stat and its base column
		// add their own remainders to ck.
		db.execSQL(GameState.getText(-8)+
		"  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11");

		db.close();
		// The reload comes after all writes so the list shows the new ownership.
		equipList.reload();
	}
	
	void equipBest()
	{
		int attackSum,defenseSum,lifeSum;
    	int best;
    	int wuliSum,zhiliSum;
    	int wugong;
    	// Weapon code substituted when the skill code is 17.
    	int armPreference=3;
    	db = dbHelper.openDatabase();
    	// Freeing the person's current items first lets them compete again, since every candidate
    	// query below requires person_id=0 and status=0.
    	db.execSQL("update baowu set status=0,person_id=0 where person_id=" + GameState.selectedPersonId);
    	// The two bounds hold together only when selectedPersonId is exactly 0; that case reads
    	// the skill from emperor, while any other id uses the person row.
    	if(GameState.selectedPersonId<=0 &&
    			GameState.selectedPersonId>=0)
    	{
    		
    		wugong = dbHelper.queryInt("select wugong from emperor");
    		// Codes 14 to 17 are remapped (14 to 4, 15 to 1, 16 to 2, 17 to armPreference, 3);
    		// codes of 13 or less, or above 17, pass through unchanged.
    		if(wugong>13)
    		{
    			if(wugong==14)
    				wugong=4;
    			if(wugong==15)
    				wugong=1;
    			if(wugong==16)
    				wugong=2;
    			if(wugong==17)
    				wugong=armPreference;
    		}
			// Picks a free item whose shop wuqi equals the code; ordering by -1 times the attack
			// total puts the strongest first, so a total of 40 sorts before 25.
			String qry =    "select a.id " +
			"from baowu a,shangdian b " +
			"where a.shangdian_id=b.id and " +
			"a.person_id=0 and a.status=0 and b.wuqi=" +wugong +
			" order by -1*(a.gongji+a.fumo+b.wuli)";
			best = dbHelper.queryInt(qry);
			attackSum = calcAttack(best);
			// An id of 0 is treated as no match, and nothing is claimed for that slot; the claim
			// runs before the next query, which then sees this item's new status.
			if(best!=0)
    			db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
			// Shop status 6 and 10 slots add to attackSum; ordering by -1*a.num first prefers the
			// highest num and uses the attack total only to break ties.
			best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=6 " +
	   						" order by -1*a.num,-1*(a.gongji+a.fumo+b.wuli)");
			attackSum += calcAttack(best);
				if(best!=0)
    				db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
    		best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=10 " +
	   						" order by -1*a.num,-1*(a.gongji+a.fumo+b.wuli)");
			attackSum += calcAttack(best);
			if(best!=0)
    			db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
    		// Shop status 1 and 5 slots rank by fangyu+fumo+zhili and feed defenseSum.
    		best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=1 " +
	   						" order by -1*a.num,-1*(a.fangyu+a.fumo+b.zhili)");
			defenseSum = calcDefense(best);
			if(best!=0)
				db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
	   		best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=5 " +
	   						" order by -1*a.num,-1*(a.fangyu+a.fumo+b.zhili)");
			defenseSum += calcDefense(best);
			if(best!=0)
				db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
	    	// The shop status 8 slot ranks by fangyu+fumo+tili and alone sets lifeSum.
	    	best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=8 " +
	   						" order by -1*a.num,-1*(a.fangyu+a.fumo+b.tili)");
			lifeSum = calcLife(best);
			if(best!=0)
				db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
			wuliSum = dbHelper.queryInt("select sum(wuli) from taijian where status=2");
			zhiliSum = dbHelper.queryInt("select sum(zhili) from taijian where status=2");
			// wuli and zhili become base_wuzhi plus the picked items and the status=2 taijian
			// sums; e.g. attackSum 120 and wuliSum 30 write wuli=base_wuzhi+150.
			db.execSQL(GameState.getText(-7)+
					"  wuli=base_wuzhi+"+(attackSum+wuliSum)+",zhili=base_wuzhi+"+(defenseSum+zhiliSum));
			// Recomputed after the stat write so ck2 reflects the new wuli and zhili.
			db.execSQL(GameState.getText(-7)+
			"  ck2=wuli*3+zhili*4+base_wuzhi*2");
			db.execSQL(GameState.getText(33));
    	}
    	else
    	{
    		// Same slot sequence as the zero-id branch, but the weapon code comes from the
    		// person's skill_id and each claim writes that person's id.
    		wugong = dbHelper.queryInt("select skill_id from person where id=" + GameState.selectedPersonId);
    		if(wugong>13)
    		{
    			if(wugong==14)
    				wugong=4;
    			if(wugong==15)
    				wugong=1;
    			if(wugong==16)
    				wugong=2;
    			if(wugong==17)
    				wugong=armPreference;
    		}
			String qry =    "select a.id " +
			"from baowu a,shangdian b " +
			"where a.shangdian_id=b.id and " +
			"a.person_id=0 and a.status=0 and b.wuqi=" +wugong +
			" order by -1*(a.gongji+a.fumo+b.wuli)";
			best = dbHelper.queryInt(qry);
			attackSum = calcAttack(best);
			if(best!=0)
    			db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
			best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=6 " +
	   						" order by -1*a.num,-1*(a.gongji+a.fumo+b.wuli)");
			attackSum += calcAttack(best);
				if(best!=0)
    				db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
    		best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=10 " +
	   						" order by -1*a.num,-1*(a.gongji+a.fumo+b.wuli)");
			attackSum += calcAttack(best);
			if(best!=0)
    			db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
    		best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=1 " +
	   						" order by -1*a.num,-1*(a.fangyu+a.fumo+b.zhili)");
			defenseSum = calcDefense(best);
			if(best!=0)
				db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
	   		best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=5 " +
	   						" order by -1*a.num,-1*(a.fangyu+a.fumo+b.zhili)");
			defenseSum += calcDefense(best);
			if(best!=0)
				db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
	    	best = dbHelper.queryInt("select a.id " +
	   				"from baowu a,shangdian b " +
	   				"where a.shangdian_id=b.id and " +
	   				"a.person_id=0 and a.status=0 and b.status=8 " +
	   						" order by -1*a.num,-1*(a.fangyu+a.fumo+b.tili)");
			lifeSum = calcLife(best);
			if(best!=0)
				db.execSQL("update baowu set status="+GameState.checkKey() +",person_id="+GameState.selectedPersonId+" where id="+best);
			// Defense goes to wisdom, attack to power and life to life, each on top of its base
			// column; e.g. defenseSum 45 writes wisdom=base_wisdom+45.
			db.execSQL(GameState.getText(-8)+
					" wisdom=base_wisdom+"+defenseSum+",power=base_power+"+attackSum+",life=base_life+"+lifeSum+
					" where id="+GameState.selectedPersonId);
			}
			// Runs after either branch's stat writes, recomputing ck with the same remainder
			// formula as unequipAll.
			db.execSQL(GameState.getText(-8)+
			"  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11");
			db.close();
			equipList.reload();
	}
	
	public void buildViews()
	{
		// Views are created only on the first call; later calls reuse them and just rebuild the
		// child list.
		if(equipList==null)
		{
			detailView = new EquipPanel(context);
			// These ids choose the placement case in onLayout: -1 full screen, 1 the list, 2 and 3
			// the stacked buttons.
			detailView.setId(-1);
			equipList = new EquipListView2(context);
			equipList.setCacheColorHint(0x00000000);
			equipList.setId(1);
			closeButton = new IconButton(context,22);
			unequipAllButton = new Button(context);
			unequipAllButton.setId(2);
			unequipAllButton.setBackgroundResource(R.drawable.button_3);
			unequipAllButton.setText("全部装备卸下");
			unequipAllButton.setTextColor(0xFFFFFFFF);
			unequipAllButton.setTextSize(17f);
			equipBestButton = new Button(context);
			equipBestButton.setId(3);			
			equipBestButton.setBackgroundResource(R.drawable.button_3);
			equipBestButton.setText("全换最好装备");
			equipBestButton.setTextColor(0xFFFFFFFF);
			equipBestButton.setTextSize(17f);
		}
	// Listeners are attached on every call, replacing the previous ones.
	closeButton.setOnClickListener(new CloseListener(this));
	unequipAllButton.setOnClickListener(new UnequipAllListener(this));
	equipBestButton.setOnClickListener(new EquipBestListener(this));
	// Children are re-added in this order, which onLayout relies on: closeButton before
	// unequipAllButton, which comes before equipBestButton.
	removeAllViews();
	addView(equipList);
	equipList.reload();
	addView(closeButton);
	addView(unequipAllButton);
	addView(equipBestButton);
	}
	
	/**
	 * Swaps the whole screen for the detail panel; detailView is only created by buildViews, so a
	 * prior buildViews call is required.
	 */
	public void showDetail()
	{
		
		removeAllViews();		
		addView(detailView);
		detailView.setupViews();
	}
	
    @Override
    protected void onLayout(boolean changed, int l, int t, 
               int r, int b) {
    	
    	// Flags are cleared before acting so each request is handled in one pass; if both are set,
    	// the build runs second and its removeAllViews drops the detail panel.
    	if(GameState.detailRequested)
    	{
    		GameState.detailRequested = false;
    		showDetail();
    	}
    	if(GameState.buildRequested)
    	{
    		GameState.buildRequested = false;
    		buildViews();
    	} 
       // Children are visited in add order, so closeButton has already been visited before button
       // 2 reads its top.
       int childCount = getChildCount();
       for (int i = 0; i < childCount; i++)
       {
    	   View view = getChildAt(i);
    	   switch(view.getId())
    	   {
    	   case -1: // equipment detail panel
    	        view.setVisibility(View.VISIBLE); 
    	        view.measure(r-l, b-t);
    	        view.layout(0, 0, r, b);
    	   break;
    	   case 1:
    		   view.setVisibility(View.VISIBLE);
    		   view.measure(r-l,b-t);
    		   // The list takes the left two thirds inside a 10 pixel margin; with r=900 and b=600
    		   // it spans 10,10 to 600,590.
    		   view.layout(10, 10, (r * 2) / 3, b - 10);
    		   break;
    	   case 2:
    		   view.setVisibility(View.VISIBLE);
    		   view.measure(r-l,b-t);
    		   // Right-aligned and ending 5 pixels above closeButton's top; with that top at 500
    		   // and a measured height of 60 it spans 435 to 495.
    		   view.layout(
    				   r-view.getMeasuredWidth(), 
    				   closeButton.getTop() - 5 - view.getMeasuredHeight(),
    				   r, 
    				   closeButton.getTop()-5);
    		   break;
    	   case 3:
    		   view.setVisibility(View.VISIBLE);
    		   view.measure(r-l,b-t);
    		   // Stacks the same way, 5 pixels above the unequip-all button.
    		   view.layout(
    				   r-view.getMeasuredWidth(), 
    				   unequipAllButton.getTop() - 5 - view.getMeasuredHeight(),
    				   r, 
    				   unequipAllButton.getTop()-5);
    		   break;
    	   case 1000:
	        	view.setVisibility(View.VISIBLE); 
	        	view.measure(r-l, b-t);
	        	// A child with id 1000 is pinned to the bottom-right corner at its measured size.
	        	view.layout(
	        			r-view.getMeasuredWidth(), 
	        			b-view.getMeasuredHeight(), 
	        			r,b);
	            break;
	       }
       }
   }
}

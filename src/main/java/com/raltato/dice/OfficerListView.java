/*
 * Lists officers, each a person row joined to the officer table, and spends gold bars to raise the
 * selected officer's zhongcheng. refresh loads the rows into officers and installs a FavorAdapter.
 * rewardOfficer opens a popup whose first button spends one bar. useTreasures and
 * raiseLoyaltyToMax both act on GameState.selectedId, consume baowu rows tied to shangdian id 18,
 * add 2 per bar and cap the value at 150. Both end with adapter.notifyDataSetChanged, so refresh
 * must have run first.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficerListView extends ListView {

    /**
     * One map per officer, with keys title, title2, id and zhongcheng, in descending officer id
     * order.
     */
    List<Map<String, Object>> officers;
	
	Context context;
	GameDatabase db=new GameDatabase();
	Cursor cursor;
	SQLiteDatabase database;
	FavorAdapter adapter;
	
	public OfficerListView(Context context){
		  super(context);
		  this.context=context;
	}
	
	private List<Map<String, Object>> loadOfficers(){
    	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		
	    Map<String, Object> map = new HashMap<String, Object>();
		
	    database=db.openDatabase();
	    // The officer with the highest id comes first.
	    String sql="select a.id,b.name,a.name,a.zhongcheng from person a,officer b where a.id=b.person_id order by b.id desc";
	    cursor=database.rawQuery(sql,null);
        if(cursor.moveToFirst()) {   
  	    	do{
  	    		
  	    		int id=cursor.getInt(0);
  	    		String officer_name=cursor.getString(1);
  	    		String person_name=cursor.getString(2);
  	    		
  	    		int zhongcheng=cursor.getInt(3);
  	    			  	    				  	    		
  				// A new map is made for each row so that list entries do not share one instance.
  				map=new HashMap<String, Object>();	
				map.put("title", officer_name+"："+person_name);
				map.put("title2", "忠诚度："+zhongcheng);
				map.put("id", id);
				map.put("zhongcheng", zhongcheng);
				list.add(map);
  	    		
  	    	} while(cursor.moveToNext()); 
        }
       
        cursor.close(); 
        database.close();
        return list;	    	
	}


    /**
     * OK spends one bar through AddGoldBarListener; the cancel button goes to PopupConfirmListener
     * and the third button to PopupDismissListener. The method always returns true.
     */
    public Boolean showOfficerPopup(String msg, String msgOK, String msgThird, String msgCancel, AlertDialog.Builder builder, String id)  {
	   
		MessageDialog ld = new MessageDialog(context);
		ld.setContentWithThird(3, msg, msgOK, msgThird, msgCancel);
		//true：弹窗能够获取焦点
		final PopupWindow window = new PopupWindow(ld, GameState.screenWidth, GameState.screenHeight, true);
	   
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(ld, Gravity.CENTER, 0, 0);
		//如果想销毁退出那个窗口popupwindow，调用 window.dismiss( )就ok了。

		ld.okButton.setOnClickListener(new AddGoldBarListener(this,window));  

		ld.cancelButton.setOnClickListener(new PopupConfirmListener(this,window));   
		
		ld.thirdButton.setOnClickListener(new PopupDismissListener(this,window));
	   
	   return true;
   }



    
    
    /**
     * Reloads the officers from the database and replaces the adapter with a new one built over
     * them.
     */
    public void refresh() {//动态刷新
  		officers=loadOfficers();	
        adapter=new FavorAdapter(this,context);            
  		this.setAdapter(adapter);
	}
    
    void useTreasures(int num){
    	// The bars in stock are the baowu rows joined to shangdian id 18.
    	int treas_amount=db.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and b.id=18");
    	// When stock is short, nothing is spent and only a message shows.
    	if(treas_amount<num){
			GameState.showMessage("没有足够数量的保值金条！", "确定", new AlertDialog.Builder(context),context);
    		return;
    	}
    	database=db.openDatabase();
    	for(int i=1;i<=num;i++){//每个金条加2点忠诚，最多到150
    		// Each pass looks up one remaining bar id and deletes that row, so one bar is consumed
    		// per point of num.
    		int baowu_id=db.queryInt("select a.id from baowu a,shangdian b where a.shangdian_id=b.id and b.id=18");
    		String sql="delete from baowu where id="+baowu_id;
    	    database.execSQL(sql);
    		// Adds 2, then clamps at 150 in a second statement, e.g. 149 becomes 151, then 150.
    		sql=GameState.getText(-8)+"  zhongcheng=zhongcheng+2 where id="+GameState.selectedId;	    
    	    database.execSQL(sql);
    		sql=GameState.getText(-8)+"  zhongcheng=150 where zhongcheng>150 and id="+GameState.selectedId;	    
    	    database.execSQL(sql);
    	}
        database.close();
		// The flag is raised after the database changes so that other screens know to reload.
		GameState.refreshRequired=true;
    	adapter.notifyDataSetChanged();
    }
    
    /**
     * Builds the prompt with the officer's name; the popup's first button spends a single bar.
     */
    void rewardOfficer(String name){    	
    	String msg="你要赏赐"+name+"吗？"+"\n1个保值金条加2点忠诚。";
		showOfficerPopup(msg,"赏赐1个","加到150","取消", new AlertDialog.Builder(context),"");
    }
    
    /**
     * Spends enough bars to bring the selected officer to 150, computed as (151 - current) / 2
     * with integer division. For example, 140 needs 5 bars and ends at 150; 141 needs 5, reaches
     * 151 and is clamped to 150; 150 needs 0 bars, so only the refresh runs.
     */
    void raiseLoyaltyToMax(){//将忠诚至满
    	int mycount= db.queryInt("select zhongcheng from person where id="+GameState.selectedId);
    	mycount=151-mycount;
    	mycount=mycount/2;
    	
    	int treas_amount=db.queryInt("select count(*) from baowu a,shangdian b where a.shangdian_id=b.id and b.id=18");
    	// As in useTreasures, a shortfall spends nothing.
    	if(treas_amount<mycount){
			GameState.showMessage("没有足够数量的保值金条！", "确定", new AlertDialog.Builder(context),context);
    		return;
    	}
    	database=db.openDatabase();
    	for(int i=1;i<=mycount;i++){//每个金条加2点忠诚，最多到150
    		int baowu_id=db.queryInt("select a.id from baowu a,shangdian b where a.shangdian_id=b.id and b.id=18");
    		String sql="delete from baowu where id="+baowu_id;
    	    database.execSQL(sql);
    		sql=GameState.getText(-8)+"  zhongcheng=zhongcheng+2 where id="+GameState.selectedId;	    
    	    database.execSQL(sql);
    		sql=GameState.getText(-8)+"  zhongcheng=150 where zhongcheng>150 and id="+GameState.selectedId;	    
    	    database.execSQL(sql);
    	}
        database.close();
		GameState.refreshRequired=true;
    	adapter.notifyDataSetChanged();
    }

}

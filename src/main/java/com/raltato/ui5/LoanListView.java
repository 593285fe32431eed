/*
 * Lists every country in the keji table with its current loan, asks for confirmation when one is
 * picked, and writes the loan when confirmed. loadItems fills items and refresh hands them to a
 * new LoanAdapter. LoanOptionClick calls confirmLoan, and LoanPopupYesClick calls applyLoan, which
 * reads the amount and country from GameState.
 */
package com.raltato.ui5;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import common.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/// 自定义的widget类
public class LoanListView extends ListView {
	List<Map<String,Object>> items;
	common.GameDatabase dbHelper=new common.GameDatabase();
    SQLiteDatabase db;
    Cursor cursor;
    Context context;

    public LoanListView(Context context) {
        super(context);
        this.context=context;
    }

    private List<Map<String,Object>> loadItems()
    {
        List<Map<String,Object>> listItems=new ArrayList<Map<String,Object>>();
        Map<String,Object> listItem=new HashMap<String,Object>();
        //查询向外借贷的国家的id,中文名，贷款额度，回合
        db=dbHelper.openDatabase();
        // The query already divides the stored loan by 10000 and sorts rows by loan amount; a loan
        // of 500000000 comes back as 50000.
        cursor=db.rawQuery("select a.id,b.name,a.daikuan/10000,a.huihe from keji a,province b where a.guojia=b.en_name order by daikuan",null);
        if(cursor.moveToFirst()) {
	        do {
	            int kid=cursor.getInt(0);
	            int daikuan=cursor.getInt(2);
	            int dkhuihe=cursor.getInt(3);
	            String content="无贷款";
	            // Dividing the queried value by 10000 again gives hundreds of millions: 50000
	            // becomes 5, shown as 5亿.
	            if(daikuan>0) content="已贷款"+(daikuan/10000)+"亿 "+dkhuihe+"回合";
	            //每个列表项都是一个map
	            String city=cursor.getString(1).trim();
	            listItem = new HashMap<String,Object>();
	            listItem.put("title", city);
	            listItem.put("title2", city);
	            listItem.put("dks", content);
	            listItem.put("daikuan", daikuan);
	            listItem.put("id", kid);
	            listItems.add(listItem);
	
	        }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return listItems;
    }
    
    /// Confirmation pop-up window for loans
    public Boolean showConfirmPopup(String title,String btn1,String btn2,AlertDialog.Builder builder)
    {
    	MessageDialog dialog=new MessageDialog(context);
    	dialog.setContent(2, title, btn1,btn2);
        // The popup is sized to the full screen from GameState and is focusable, so it holds input
        // until one of its buttons dismisses it.
        PopupWindow mPopupWindow = new PopupWindow(dialog,GameState.screenWidth, GameState.screenHeight, true);
        mPopupWindow.setAnimationStyle(android.R.anim.fade_in);
        mPopupWindow.showAtLocation(dialog, Gravity.CENTER,0,0);
        dialog.okButton.setOnClickListener(new LoanPopupYesClick(this,mPopupWindow));
        dialog.cancelButton.setOnClickListener(new LoanPopupNoClick(this,mPopupWindow));
        return true;
    }
    
    ///// Refresh displays, used by outside method
    public void refresh()
    {
    	// Rebuilding the adapter over the reloaded list is what makes database changes appear;
    	// notifyDataSetChanged alone redraws the old items.
    	items=loadItems();
    	adapter=new LoanAdapter(this, context);
    	setAdapter(adapter);
    }
    
    ///// Confirmation pop-up window for loans
    void confirmLoan(String guojia)
    {
    	// An empty label means no amount was picked, either because setupViews cleared it or
    	// because the blank first spinner entry is selected.
    	if(GameState.selectedText.equals(""))
    	{
    		//弹出信息框
      		GameState.showMessage("请选择贷款数量！", "确定", new AlertDialog.Builder(context), context);
    	}
    	else
    	{
	    	String msg="你要向"+guojia+"贷款"+GameState.selectedText+"吗？";
	    	msg+="\n贷款期限为20回合，利息20%。";
	    	showConfirmPopup(msg,"确定","取消",new AlertDialog.Builder(context));
    	}
    }

    ///// Execute loans, used by outside method
    void applyLoan() //借贷款入库
    {
    	db=dbHelper.openDatabase();
		// Converts the chosen amount to units: 5 gives 500000000, and the largest option, 20,
		// gives 2000000000, which still fits in an int.
		int daikuan=GameState.selectedValue*100000000;
	    //在keji表中记录此贷款，回合20
	    db.execSQL("update keji set huihe=20,daikuan=daikuan+"+daikuan+" where id="+GameState.selectedCountryId);
	    //加钱
	    db.execSQL(GameState.getText(-6)+"  money=money+"+daikuan);
	    db.execSQL(GameState.getText(34));
	    db.close();
	    // Setting needsRefresh makes LoanPanel.onLayout run setupViews, which reloads this list
	    // from the database.
	    GameState.needsRefresh=true;
	    adapter.notifyDataSetChanged();
    }
    
    ///自定义的适配器 
    LoanAdapter adapter;
}

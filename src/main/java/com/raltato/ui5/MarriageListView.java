/*
 * Lists each country in the keji table with its friendliness and handles marrying a daughter into
 * one. loadItems fills items and refresh wraps them in a MarriageAdapter. A row tap sets
 * GameState.selectedCountryId and calls confirmMarriage, and the popup's OK button calls
 * applyMarriage. The daughter's id comes from GameState.selectedValue, the same field
 * AmountSelectListener writes for loan amounts.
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
public class MarriageListView extends ListView {
	List<Map<String,Object>> items;
	common.GameDatabase dbHelper=new common.GameDatabase();
    SQLiteDatabase db;
    Cursor cursor;
    Context context;

    public MarriageListView(Context context) {
        super(context);
        this.context=context;
    }

    private List<Map<String,Object>> loadItems()
    {
        List<Map<String,Object>> listItems=new ArrayList<Map<String,Object>>();
        Map<String,Object> listItem=new HashMap<String,Object>();
        //查询国家的id,中文名，友好度
        db=dbHelper.openDatabase();
        // There is no order by here, so rows come in whatever order the database returns them.
        cursor=db.rawQuery("select a.id,b.name,a.youhao from keji a,province b where a.guojia=b.en_name",null);
        if(cursor.moveToFirst()) {
	        do {
	            int kid=cursor.getInt(0);
	            //每个列表项都是一个map
	            int youhao=cursor.getInt(2);
	            String city=cursor.getString(1);
	            listItem = new HashMap<String,Object>();
	            // The title joins the name and the friendliness for display, while title2 keeps
	            // the bare name for the confirmation text.
	            listItem.put("title", city+" 友好度："+youhao);
	            listItem.put("title2", city);
	            listItem.put("id", kid);
	            listItems.add(listItem);
	
	        }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return listItems;
    }
    
    /// Confirmation pop-up window for Marriage
    public Boolean showConfirmPopup(String title,String btn1,String btn2,AlertDialog.Builder builder)
    {
    	MessageDialog dialog=new MessageDialog(context);
    	dialog.setContent(2, title, btn1,btn2);
        PopupWindow mPopupWindow = new PopupWindow(dialog,GameState.screenWidth, GameState.screenHeight, true);
        mPopupWindow.setAnimationStyle(android.R.anim.fade_in);
        mPopupWindow.showAtLocation(dialog, Gravity.CENTER,0,0);
        dialog.okButton.setOnClickListener(new MarriagePopupYesClick(this,mPopupWindow));
        dialog.cancelButton.setOnClickListener(new MarriagePopupNoClick(this,mPopupWindow));
        return true;
    }

    ///// Refresh displays, used by outside method
    public void refresh()
    {
    	items=loadItems();
    	adapter=new MarriageAdapter(this, context);
    	setAdapter(adapter);
    }
    
    ///// Confirmation pop-up window for Marriages
    void confirmMarriage(String guojia) //出嫁选择列表项目点击，弹出确认界面
    {
    	// With no daughter chosen the tap does nothing, and no popup or message appears.
    	if(GameState.selectedValue!=0)
    	{
	    	String msg="你要出嫁"+GameState.selectedLabel+"，\n到"+guojia+"和亲吗？";
	    	msg+="\n和亲将获得50万银的礼金和10友好。\n极品女儿会加150友好度。";
	    	showConfirmPopup(msg,"确定","取消",new AlertDialog.Builder(context));
    	}
    }

    ///// Execute Marriage, used by outside method
    void applyMarriage() //确认出嫁
    {
		// The count is 0 when no daughter has that id, and then the whole marriage is skipped.
		int childid=dbHelper.queryInt("select count(*) from children where id="+GameState.selectedValue); /// check the daughter exists
    	if(childid!=0)
    	{
	    	db=dbHelper.openDatabase();
    	    //在children表中公主改为status=15
    	    db.execSQL("update children set status=15 where id="+GameState.selectedValue);
	    	//加礼金
	    	db.execSQL(GameState.getText(-6)+"  money=money+500000");
		    db.execSQL(GameState.getText(34));
		    db.execSQL(GameState.getText(-6)+"  times=times+2");
		    int wuli=dbHelper.queryInt("select wuli from children where id="+GameState.selectedValue); /// 女儿武力
		    // A daughter whose wuli is 999 raises the country's friendliness by 150; any other
		    // value raises it by 10.
		    if(wuli==999)
		    {
		    	db.execSQL("update keji set youhao=youhao+150 where id="+GameState.selectedCountryId);
		    }
		    else
		    {
		    	//此国友好+10。
		    	db.execSQL("update keji set youhao=youhao+10 where id="+GameState.selectedCountryId);
		    }
	    	db.close();
		    // The changed friendliness appears only after the list reloads; needsRefresh is the
		    // flag LoanPanel.onLayout checks before rebuilding.
		    GameState.needsRefresh=true;
		    adapter.notifyDataSetChanged();
    	}
    }
    ///自定义的适配器 
    MarriageAdapter adapter;
}

/*
 * Lists outstanding loans from the keji and province tables and drives repayment of one of them.
 * reload queries the rows and binds a LoanAdapter2; a row click sets GameState.selectedItemId and
 * calls confirmRepay, which either warns that no amount is chosen or opens a popup whose OK button
 * calls repay. repay checks money and loan size, updates the database, and sets
 * GameState.needsRefresh.
 */
package com.raltato.ui5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanListView2 extends ListView {
	Context context;
	List<Map<String, Object>> items;
	LoanAdapter2 adapter;
	SQLiteDatabase db;
	common.GameDatabase dbHelper = new common.GameDatabase();
	Cursor cursor;
	
	public LoanListView2(Context context) {
		super(context);
		this.context=context;
	}
	private List<Map<String, Object>> loadLoans() {
    	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    	Map<String, Object> map ;
		map = new HashMap<String, Object>();
		db = dbHelper.openDatabase();
		String idStr,dksStr="无贷款",nameStr;
		int daikuan,huihe;
		// The loan is divided by 100000000 so it is shown in 亿; a loan under that amount divides
		// to 0 and shows as 无贷款.
		String SQL="select a.id,b.name,a.daikuan/100000000,a.huihe from keji a,province b where a.guojia=b.en_name and a.daikuan>0";
		cursor=db.rawQuery(SQL, null);
		if (cursor.moveToFirst()) {
			do{
				idStr=cursor.getInt(0)+"";
				daikuan=cursor.getInt(2);
				huihe=cursor.getInt(3);
				dksStr="无贷款";
				if(daikuan>0)dksStr="已贷款"+daikuan+"亿 "+huihe+"回合";
				nameStr=cursor.getString(1);
				map = new HashMap<String, Object>();
				map.put("title", nameStr);
				map.put("title2", nameStr);
				map.put("dks", dksStr);
				map.put("daikuan", daikuan);
				map.put("id", Integer.parseInt(idStr));
				list.add(map);
			}while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list;
    }
	public Boolean showDialog(String message,String okStr,String cancelStr,AlertDialog.Builder builder){
		MessageDialog v=new MessageDialog(context);
		v.setContent(2,message, okStr, cancelStr);
		// The popup covers the whole screen and takes focus; its buttons are wired after it is
		// shown, and the method always returns true.
		PopupWindow pop=new PopupWindow(v,common.GameState.screenWidth,common.GameState.screenHeight,true);
		pop.setAnimationStyle(android.R.anim.fade_in);
		pop.showAtLocation(v, Gravity.CENTER, 0, 0);
		v.okButton.setOnClickListener( new LoanConfirmListener(this,pop));
		v.cancelButton.setOnClickListener(new LoanCancelListener(this,pop));
		return true;
	}
	
	public void reload(){
		items = loadLoans();
		//使用自定义的Adapter
		adapter = new LoanAdapter2(this, context);
		this.setAdapter(adapter);
		
	}
	void confirmRepay(String nameStr){
		// An empty label means the placeholder amount is selected, so only a message is shown.
		if(common.GameState.selectedLabel.equals("")){
			common.GameState.showMessage("请选择还贷金额！", "确定", new AlertDialog.Builder(context), context);
		}else{			
				//还贷确认
			showDialog("你要向"+nameStr+"还贷款"+common.GameState.selectedLabel+"吗？\n还贷利息20%。","确定", "取消", new AlertDialog.Builder(context));
		}
	}
	void repay(){
		// Example: an amount of 5 gives money 500000000, and the player needs 600000000
		// (money*6/5) to pay it with the 20% interest.
		long money=common.GameState.selectedValue*100000000;
		if(dbHelper.queryLong("select money from game")<money*6/5){
			common.GameState.showMessage("你的钱不够"+money*6/5+"!", "确定", new AlertDialog.Builder(context), context);
		}else{
			long cd=dbHelper.queryInt("select daikuan from keji where  id="+common.GameState.selectedItemId);
			// The loan column holds full units, so a 5亿 repayment needs daikuan of at least
			// 500000000.
			if(cd<money){
				common.GameState.showMessage("你贷款的数额少于"+money+"!", "确定", new AlertDialog.Builder(context), context);
			}else{
				db=dbHelper.openDatabase();
				db.execSQL("update keji set daikuan=daikuan-"+money+" where id="+common.GameState.selectedItemId);
				db.execSQL(common.GameState.getText(-6)+"  money=money-"+(money*6/5));
				db.execSQL(common.GameState.getText(34));
				// When the whole loan is repaid, its round count is reset to 0.
				if(cd==money)
					db.execSQL("update keji set huihe=0 where id="+common.GameState.selectedItemId);
				db.close();
				common.GameState.needsRefresh=true;
				adapter.notifyDataSetChanged();
			}
		}
	}
}

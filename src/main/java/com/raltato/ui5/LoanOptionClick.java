/*
 * Handles a tap on one country's row. A country that already has a loan only gets a message;
 * otherwise its id is stored in GameState and LoanListView.confirmLoan asks for confirmation.
 */
package com.raltato.ui5;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

///自定义的适配器里的点击事件
class LoanOptionClick implements View.OnClickListener
{
	LoanOptionClick(LoanAdapter ctx,int daikuan,int kid,String guojia) { 
		this.host=ctx; 
		this.daikuan=daikuan;
		this.id=kid;
		this.title=guojia;
	}
	final LoanAdapter host;
	private final int id;
	private final String title;
	private final int daikuan;
	public void onClick(View v)
	{
        if(daikuan>0) //已经贷款了，不能再贷款。
        {
    		//弹出信息框
        	GameState.showMessage("已经贷款了！", "确定", new AlertDialog.Builder(host.host.context), host.host.context);
        }
        else
        {
        	// Stored as a string because applyLoan concatenates it into its update statement.
        	GameState.selectedCountryId=id+"";
        	host.host.confirmLoan(title);
        }
	}
}

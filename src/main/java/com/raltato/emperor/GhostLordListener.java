/*
 * Opens the underworld view's three-button popup; every button in it only dismisses the popup, so
 * a click just shows the text.
 */
package com.raltato.emperor;

import android.app.AlertDialog.Builder;
import android.view.View;
import android.view.View.OnClickListener;

class GhostLordListener implements OnClickListener{
	private final UnderworldView view;
	GhostLordListener(UnderworldView v){ this.view = v; }
	@Override
	public void onClick(View v) {
		// 情况3个按钮的对话框--点击鬼魂屋-->只能取消
		  view.showDialog(null,"鬼魂公主","鬼魂名将","取消",new Builder(view.context),2,"");
	}	
}

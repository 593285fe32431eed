/*
 * Sends a broadcast with action "Back_menu2" through the underworld view's context; a receiver
 * registered for that exact action string handles it.
 */
package com.raltato.emperor;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BackMenuListener implements OnClickListener{
	private final UnderworldView view;
	BackMenuListener(UnderworldView v){ this.view = v; }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("Back_menu2");//action与接收器相同
		
		//发送广播
		view.context.sendBroadcast(intent);
		
	}	
}

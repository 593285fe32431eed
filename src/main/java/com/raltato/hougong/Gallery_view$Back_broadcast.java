package com.raltato.hougong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Gallery_view$Back_broadcast extends BroadcastReceiver{
	Gallery_view owner;
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.saveImagePath();
	}
}

package com.raltato.liandan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Liandan_danyao_view$Image_broadcast extends BroadcastReceiver {
	final Liandan_danyao_view owner;

	public Liandan_danyao_view$Image_broadcast(
			Liandan_danyao_view danyao_view_caoyao) {
		super();
		owner = danyao_view_caoyao;
	}

	public void onReceive(Context context, Intent intent) {
		owner.refresh();
	}
}

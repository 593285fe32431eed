/*
 * Holds the raltato_view it was built with and calls its resetGame method on every broadcast it
 * receives.
 */
package com.raltato.xuanzhengdian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class raltato_view$Image_broadcast extends BroadcastReceiver{
	final raltato_view raltatoView;

    public raltato_view$Image_broadcast(raltato_view view) {
            this.raltatoView = view;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		raltatoView.resetGame();
	}
}

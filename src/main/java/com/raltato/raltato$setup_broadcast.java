package com.raltato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 系统设置接收器
 * 接收"Back_setup"广播，显示系统设置面板
 */
public class raltato$setup_broadcast extends BroadcastReceiver {
    final raltato activity;

    public raltato$setup_broadcast(raltato instance) {
        this.activity = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.showSetup();
    }
}

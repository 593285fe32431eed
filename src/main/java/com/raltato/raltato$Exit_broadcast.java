package com.raltato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 退出游戏接收器
 * 接收"ExitGame"广播，执行应用退出
 */
public class raltato$Exit_broadcast extends BroadcastReceiver {
    final raltato activity;

    public raltato$Exit_broadcast(raltato instance) {
        this.activity = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.exitApp();
    }
}

package com.raltato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关闭对话框接收器
 * 接收来自各Panel的"Back_menu"广播，关闭当前弹窗
 */
public class raltato$Back_broadcast extends BroadcastReceiver {
    final raltato activity;

    public raltato$Back_broadcast(raltato instance) {
        this.activity = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.dismissPopups();
    }
}

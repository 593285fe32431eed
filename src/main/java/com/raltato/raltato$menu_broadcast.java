package com.raltato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 菜单接收器
 * 接收"Back_menu2"广播，显示主菜单
 */
public class raltato$menu_broadcast extends BroadcastReceiver {
    final raltato activity;

    public raltato$menu_broadcast(raltato instance) {
        this.activity = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.showMenu();
    }
}

package com.raltato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 图片选择接收器
 * 接收"get_images2"广播，触发系统相册选图
 */
public class raltato$Image_broadcast extends BroadcastReceiver {
    final raltato activity;

    public raltato$Image_broadcast(raltato instance) {
        this.activity = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.pickImage();
    }
}

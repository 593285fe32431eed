package com.raltato.hougong;

import android.view.View;

import common.ImageLoader;

class ClearZhenggongClick implements View.OnClickListener {
    final Zhenggong zhenggong;

    ClearZhenggongClick(Zhenggong zhenggong) {
        this.zhenggong = zhenggong;
    }

    @Override
    public void onClick(View v) {
        ImageLoader.ay = true;
        zhenggong.removeAllViews();
    }
}

package com.raltato.hougong;

import android.view.View;

import common.ImageLoader;

class SetStateMinusTwoClick implements View.OnClickListener {
    final Zhenggong zhenggong;

    SetStateMinusTwoClick(Zhenggong zhenggong) {
        this.zhenggong = zhenggong;
    }

    @Override
    public void onClick(View v) {
        ImageLoader.j = -2;
        zhenggong.initViews();
    }
}

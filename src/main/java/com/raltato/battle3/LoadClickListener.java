package com.raltato.battle3;

import android.view.View;

class LoadClickListener implements View.OnClickListener {

    final MapView2 menuView;

    LoadClickListener(MapView2 menuview) {
        menuView = menuview;
    }

    @Override
    public void onClick(View v) {
        menuView.load();
    }

}

package com.raltato.battle3;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final MapView2 menuView;

    StartClickListener(MapView2 menuview) {
        menuView = menuview;
    }

    @Override
    public void onClick(View v) {
        menuView.start();
    }

}

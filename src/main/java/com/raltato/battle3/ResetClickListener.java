package com.raltato.battle3;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final MapView2 menuView;

    ResetClickListener(MapView2 menuview) {
        menuView = menuview;
    }

    @Override
    public void onClick(View v) {
        menuView.reset();
    }

}

package com.raltato.battle3;

import android.view.View;

import common.GameState;

class CloseClickListener implements View.OnClickListener {

    final MapView2 menuView;

    CloseClickListener(MapView2 menuview) {
        menuView = menuview;
    }

    @Override
    public void onClick(View v) {
        GameState.mapViewClosed = true;
        menuView.removeAllViews();
    }

}

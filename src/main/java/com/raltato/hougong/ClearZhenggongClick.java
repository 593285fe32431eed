/*
 * Click listener that sets the shared GameState.needsSetup flag and then removes every child view
 * from its Zhenggong view.
 */
package com.raltato.hougong;

import android.view.View;

import common.GameState;

class ClearZhenggongClick implements View.OnClickListener {
    final Zhenggong zhenggong;

    ClearZhenggongClick(Zhenggong zhenggong) {
        this.zhenggong = zhenggong;
    }

    @Override
    public void onClick(View v) {
        GameState.needsSetup = true;
        zhenggong.removeAllViews();
    }
}

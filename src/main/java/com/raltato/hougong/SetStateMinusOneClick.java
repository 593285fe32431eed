/*
 * Stores -1 in the shared GameState.girlFilter and then calls Zhenggong.initViews, so any later
 * reader of the filter sees -1.
 */
package com.raltato.hougong;

import android.view.View;

import common.GameState;

class SetStateMinusOneClick implements View.OnClickListener {
    final Zhenggong zhenggong;

    SetStateMinusOneClick(Zhenggong zhenggong) {
        this.zhenggong = zhenggong;
    }

    @Override
    public void onClick(View v) {
        GameState.girlFilter = -1;
        zhenggong.initViews();
    }
}

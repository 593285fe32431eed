/*
 * Stores -2 in the shared GameState.girlFilter and then calls Zhenggong.initViews, so any later
 * reader of the filter sees -2.
 */
package com.raltato.hougong;

import android.view.View;

import common.GameState;

class SetStateMinusTwoClick implements View.OnClickListener {
    final Zhenggong zhenggong;

    SetStateMinusTwoClick(Zhenggong zhenggong) {
        this.zhenggong = zhenggong;
    }

    @Override
    public void onClick(View v) {
        GameState.girlFilter = -2;
        zhenggong.initViews();
    }
}

/*
 * Sets GameState.showWorldMapRequested and clears all children of the BossView.
 */
package com.raltato.battle2;

import android.view.View;

import common.GameState;

class ClearClickListener implements View.OnClickListener{
    final BossView boss;
    ClearClickListener(BossView boss){
    	this.boss=boss;
    }
    public void onClick(View view) {
    	GameState.showWorldMapRequested=true;
    	boss.removeAllViews();
    }
}

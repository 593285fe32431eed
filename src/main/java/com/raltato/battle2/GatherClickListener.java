/*
 * Passes the gather button click straight to BossView.gatherHerbs.
 */
package com.raltato.battle2;

import android.view.View;

class GatherClickListener implements View.OnClickListener{
    final BossView boss;
    GatherClickListener(BossView boss){
    	this.boss=boss;
    }
    public void onClick(View view) {
    	boss.gatherHerbs();
    }
}

/*
 * Click handler that forwards the pill button tap to BattleView.useFamousPill.
 */
package com.raltato.ui3;

import android.view.View;

class PillClickListener implements View.OnClickListener {
	final BattleView v;
	PillClickListener(BattleView battleView){
    	v=battleView;
    }
	
	@Override
	public void onClick(View view) {
		v.useFamousPill();
	}
}

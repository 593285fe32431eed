/*
 * Click handler that forwards the swap button tap to BattleView.changeCards.
 */
package com.raltato.ui3;

import android.view.View;

class SwapClickListener implements View.OnClickListener {
	final BattleView v;
	SwapClickListener(BattleView battleView){
    	v=battleView;
    }
	
	@Override
	public void onClick(View view) {
		v.changeCards();
	}
}

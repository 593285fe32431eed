/*
 * Click handler that sets GameState.refreshUnderworld and then empties the SoulPoolView by
 * removing all of its child views.
 */
package com.raltato.emperor;

import android.view.View;

import common.GameState;

class RemoveViewsListener implements View.OnClickListener{
final SoulPoolView soulPoolView;

RemoveViewsListener(SoulPoolView soulPoolView){
		this.soulPoolView=soulPoolView;
	}
	@Override
	public void onClick(View v){
		GameState.refreshUnderworld=true;
		soulPoolView.removeAllViews();
	}
}

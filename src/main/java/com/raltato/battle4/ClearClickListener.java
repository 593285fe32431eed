/*
 * Click handler that sets GameState.refreshNeeded and then removes every child view from the given
 * TributeView.
 */
package com.raltato.battle4;

import android.view.View;

import common.GameState;

 class ClearClickListener implements View.OnClickListener 
 {
	final TributeView selectView;
	ClearClickListener(TributeView selectView)
	{
		this.selectView=selectView;
	}
	public void onClick(View v)
	{
		GameState.refreshNeeded = true;
		this.selectView.removeAllViews();
	}
 }

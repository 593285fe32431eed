/*
 * Swap-button handler that forwards each tap to changeCards, which charges health for four new
 * cards.
 */
package com.raltato.battle4;

import android.view.View;

 class ChangeCardsListener2 implements View.OnClickListener 
 {
	final BattleView2 battle;
	ChangeCardsListener2(BattleView2 battle)
	{
		this.battle=battle;
	}
	public void onClick(View v)
	{
		this.battle.changeCards();
	}
 }

/*
 * Click handler for card slot 1; it calls selectCard(1) to start the pointer drop there.
 */
package com.raltato.battle4;

import android.view.View;

 class CardClickListener1 implements View.OnClickListener 
 {
	final BattleView2 battle;
	CardClickListener1(BattleView2 battle)
	{
		this.battle=battle;
	}
	public void onClick(View v)
	{
		this.battle.selectCard(1);
	}
 }

/*
 * Click handler for card slot 3; it calls selectCard(3) to start the pointer drop there.
 */
package com.raltato.battle4;

import android.view.View;

 class CardClickListener3 implements View.OnClickListener 
 {
	final BattleView2 battle;
	CardClickListener3(BattleView2 battle)
	{
		this.battle=battle;
	}
	public void onClick(View v)
	{
		this.battle.selectCard(3);
	}
 }

/*
 * Dispatches messages to the battle view: what 1 redraws the pointer, 2 resolves the chosen card
 * and 3 deals a replacement card; other values are ignored.
 */
package com.raltato.battle4;

import android.os.Handler;
import android.os.Message;

 class BattleHandler2 extends Handler 
 {
	final BattleView2 battle;
	BattleHandler2(BattleView2 battle)
	{
		this.battle=battle;
	}
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		default:
		  break;
		case 1:
		  this.battle.raisePointer();
		  break;
		case 2:
		  this.battle.resolveHit();
		  break;
		case 3:
		  this.battle.refreshCard();
		  break;
		}
		super.handleMessage(msg);
	}
 }

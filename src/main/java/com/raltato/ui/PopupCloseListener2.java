/*
 * OK handler for the popup from BattleView.tanchu: closes the popup and makes the same database
 * writes as the loss branch of settleRound. It cuts prestige to nine tenths, runs the statement
 * from GameState.getText(33), and ends the battle.
 */
package com.raltato.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class PopupCloseListener2 implements View.OnClickListener{
	final BattleView battle;
	private final PopupWindow popupWindow;
	
	PopupCloseListener2(BattleView battle, PopupWindow popupWindow) {
		this.battle=battle;
		this.popupWindow = popupWindow;
		}


	@Override
	public void onClick(View view) {
   		popupWindow.dismiss();
		SQLiteDatabase database=battle.data.openDatabase();
   		database.execSQL("update "+GameState.getText(14)+" set shengwang=shengwang*9/10");
   		database.execSQL(GameState.getText(33));
   		database.close();
   		battle.endBattle();
   	}
   }

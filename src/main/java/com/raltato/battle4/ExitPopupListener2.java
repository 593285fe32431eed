/*
 * Confirm handler for the exit popup: it dismisses the popup first, then calls endBattle, which
 * sets GameState.battleOver and clears the battle view.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

 class ExitPopupListener2 implements View.OnClickListener 
 {
	final BattleView2 battle;
    private final PopupWindow popupWindow;

   ExitPopupListener2(BattleView2 battle,PopupWindow popup)
   {
	   this.battle=battle;
      this.popupWindow = popup;
   }

   public void onClick(View v)
   {
     this.popupWindow.dismiss();
     this.battle.endBattle();
   }
 }

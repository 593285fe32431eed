package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

 class ExitPopupListener2 implements View.OnClickListener 
 {
	final BattleView2 battle;
    private final PopupWindow popupWindow;

   ExitPopupListener2(BattleView2 battle,PopupWindow paramPopupWindow)
   {
	   this.battle=battle;
      this.popupWindow = paramPopupWindow;
   }

   public void onClick(View paramView)
   {
     this.popupWindow.dismiss();
     this.battle.endBattle();
   }
 }

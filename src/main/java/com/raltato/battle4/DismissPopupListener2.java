package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

 class DismissPopupListener2 implements View.OnClickListener 
 {
   private final PopupWindow popupWindow;
   final BattleView2 battle;

    DismissPopupListener2(BattleView2 battle, PopupWindow paramPopupWindow)
    {
      this.battle=battle;
      this.popupWindow = paramPopupWindow;
    }

   public void onClick(View paramView)
   {
     this.popupWindow.dismiss();
   }
 }

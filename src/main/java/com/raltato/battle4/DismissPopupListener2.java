/*
 * Cancel handler for the exit popup built by BattleView2.showPopupDialog; it only dismisses the
 * popup and leaves the battle running.
 */
package com.raltato.battle4;

import android.view.View;
import android.widget.PopupWindow;

 class DismissPopupListener2 implements View.OnClickListener 
 {
   private final PopupWindow popupWindow;
   final BattleView2 battle;

    DismissPopupListener2(BattleView2 battle, PopupWindow popup)
    {
      this.battle=battle;
      this.popupWindow = popup;
    }

   public void onClick(View v)
   {
     this.popupWindow.dismiss();
   }
 }

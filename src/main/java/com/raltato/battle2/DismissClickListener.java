/*
 * Closes the three-choice popup. Nothing else runs, so no turn marker or database change happens.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener{
    private final PopupWindow popup;
    final BossView boss;
    DismissClickListener(BossView boss,PopupWindow p){
    	this.boss=boss;
    	 popup=p;
    }
    public void onClick(View view) {
    	 popup.dismiss();
    }
}

/*
 * Closes the popup, then runs recruit, which shows its own result or refusal message.
 */
package com.raltato.battle2;

import android.view.View;
import android.widget.PopupWindow;

class RecruitClickListener implements View.OnClickListener{
    private final PopupWindow popup;
    final BossView boss;
    RecruitClickListener(BossView boss,PopupWindow p){
    	this.boss=boss;
    	 popup=p;
    }
    public void onClick(View view) {
    	 popup.dismiss();
    	 boss.recruit();
    }
}

/*
 * Click listener that dismisses the popup window passed at construction on every click; it also
 * keeps the skill grid view it was given.
 */
package com.raltato.ui4;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener{
	private final SkillGridView gridView;
	private final PopupWindow popupWindow;
    DismissClickListener(SkillGridView gridView,PopupWindow popupWindow){
    	this.gridView=gridView;
      this.popupWindow = popupWindow;
    }

    public void onClick(View view){
      this.popupWindow.dismiss();
    }
  }

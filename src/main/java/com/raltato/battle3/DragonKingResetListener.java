/*
 * Back handler for the dragon king panel: it flags the main menu for rebuild on its next layout,
 * then empties this panel.
 */
package com.raltato.battle3;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

final class DragonKingResetListener implements OnClickListener {
    final DragonKingPanel panel;    
    DragonKingResetListener(DragonKingPanel panel) {
        this.panel=panel;
    }
    public void onClick(View v) {
    	 GameState.mainMenuDirty=true;
		 panel.removeAllViews();		  
    }
}

/*
 * Click handler for the dragon king challenge button: each click passes straight to the owning
 * panel's checkUnlock.
 */
package com.raltato.battle3;

import android.view.View;
import android.view.View.OnClickListener;

final class DragonKingChallengeListener implements OnClickListener {
    final DragonKingPanel panel;
    
    DragonKingChallengeListener(DragonKingPanel panel) {
        this.panel = panel;
    }

    public void onClick(View v) {
    	panel.checkUnlock();
    	
    }
}

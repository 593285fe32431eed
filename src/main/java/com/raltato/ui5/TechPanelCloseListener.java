/*
 * Back-button handler for the tech panel. It sets GameState.refreshNeeded, which makes the main
 * menu's next layout pass rebuild its buttons, and empties the panel.
 */
package com.raltato.ui5;

import android.view.View;

import common.GameState;

class TechPanelCloseListener implements View.OnClickListener
{
    final TechPanel techPanel;

    TechPanelCloseListener(TechPanel techPanel)
    {
        super();
        this.techPanel = techPanel;
    }

    public void onClick(View view)
    {
        GameState.refreshNeeded = true;
        techPanel.removeAllViews();
    }
}

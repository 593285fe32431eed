/*
 * Click handler for a tech row button. It stores the row's tech id as a string in the shared
 * GameState.selectedItemId, then shows a fixed message with one button through
 * GameState.showMessage, using the list view's context.
 */
package com.raltato.ui5;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class TechClickListener implements View.OnClickListener
{
    final TechListAdapter adapter;
    private final int techId;

    TechClickListener(TechListAdapter techlistadapter, int techId)
    {
        super();
        adapter = techlistadapter;
        this.techId = techId;
    }

    public void onClick(View view)
    {
        GameState.selectedItemId = String.valueOf(techId);
        GameState.showMessage("科技要先占领外国，然后在太守府获取。", "确定", new AlertDialog.Builder(adapter.listView.context), adapter.listView.context);
    }
}

/*
 * Click handler for one reward cell in the grid. It records the cell's position in the shared
 * GameState.selectedIndex, then asks the achievement grid to show a dialog for that entry.
 */
package com.raltato.ui5;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class RewardClickListener implements View.OnClickListener
{
    final RewardGridAdapter adapter;
    private final int index;

    RewardClickListener(RewardGridAdapter adapter, int index)
    {
        super();
        this.adapter = adapter;
        this.index = index;
    }

    public void onClick(View view)
    {
        // The index is stored before the dialog opens. The message joins the title, description
        // and detail at this index, so all three grid arrays need an entry here.
        GameState.selectedIndex = index;
        adapter.gridView.showDialog(String.valueOf(adapter.gridView.titles[index]) + adapter.gridView.descriptions[index] + adapter.gridView.details[index], "领取奖励", GameState.getText(-2), new AlertDialog.Builder(adapter.gridView.context));
    }
}

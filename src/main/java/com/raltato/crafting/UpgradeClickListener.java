/*
 * Opens the upgrade panel by making the crafting layout swap in its detail view.
 */
package com.raltato.crafting;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    final CraftLayout owner;

    UpgradeClickListener(CraftLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showDetailPanel();
    }
}

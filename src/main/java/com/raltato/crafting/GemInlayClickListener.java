/*
 * Opens the gem inlay panel by making the crafting layout swap in its equip view.
 */
package com.raltato.crafting;

import android.view.View;

class GemInlayClickListener implements View.OnClickListener {
    final CraftLayout owner;

    GemInlayClickListener(CraftLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showEquipPanel();
    }
}

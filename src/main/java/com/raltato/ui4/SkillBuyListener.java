/*
 * OK handler for SkillGridView's develop popup: closes the popup, then buys the skill at the
 * stored position, which indexes the grid's current page arrays.
 */
package com.raltato.ui4;

import android.view.View;
import android.widget.PopupWindow;

class SkillBuyListener implements View.OnClickListener {
    final SkillGridView owner;

    SkillBuyListener(SkillGridView owner, PopupWindow window, int index) {
        this.owner = owner;
        this.window = window;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        owner.buySkill(index);
    }

    private final PopupWindow window;
    private final int index;
}

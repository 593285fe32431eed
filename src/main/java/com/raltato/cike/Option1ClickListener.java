/*
 * On click, calls BattleView.chooseAttack with the fixed index 1; the sibling listeners pass 0, 2,
 * 3 and 4.
 */
package com.raltato.cike;

import android.view.View;

class Option1ClickListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        host.chooseAttack(1);
    }

    Option1ClickListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

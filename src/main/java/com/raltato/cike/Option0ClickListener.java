/*
 * On click, calls BattleView.chooseAttack with the fixed index 0; the sibling listeners pass 1
 * through 4.
 */
package com.raltato.cike;

import android.view.View;

class Option0ClickListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        host.chooseAttack(0);
    }

    Option0ClickListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

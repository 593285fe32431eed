/*
 * On click, calls BattleView.chooseAttack with the fixed index 4; the sibling listeners pass 0
 * through 3.
 */
package com.raltato.cike;

import android.view.View;

class Option4ClickListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        host.chooseAttack(4);
    }

    Option4ClickListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

/*
 * On click, calls BattleView.chooseAttack with the fixed index 3; the sibling listeners pass 0, 1,
 * 2 and 4.
 */
package com.raltato.cike;

import android.view.View;

class Option3ClickListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        host.chooseAttack(3);
    }

    Option3ClickListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

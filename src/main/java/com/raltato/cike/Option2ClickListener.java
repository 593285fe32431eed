/*
 * On click, calls BattleView.chooseAttack with the fixed index 2; the sibling listeners pass 0, 1,
 * 3 and 4.
 */
package com.raltato.cike;

import android.view.View;

class Option2ClickListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        host.chooseAttack(2);
    }

    Option2ClickListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

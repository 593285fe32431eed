/*
 * Forwards each click on its view to the owning BattleView's performAction and keeps no state of
 * its own.
 */
package com.raltato.cike;

import android.view.View;

class ActionClickListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        host.performAction();
    }

    ActionClickListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

/*
 * Listener that BattleListAdapter puts on each live enemy row's name text, keeping a reference
 * back to that adapter.
 */
package com.raltato.cike;

import android.view.View;

class ItemClickListener
    implements android.view.View.OnClickListener
{

    final BattleListAdapter owner;

    public void onClick(View view)
    {
    }

    ItemClickListener(BattleListAdapter battlelistadapter)
    {
        super();
        owner = battlelistadapter;
    }
}

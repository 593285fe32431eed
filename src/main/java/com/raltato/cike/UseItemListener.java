package com.raltato.cike;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

/**
 * Gates item use on the host's itemUsed flag: once the flag is set, a click only shows a message
 * through GameState.showMessage, and while it is clear the click calls BattleView.useItem. This
 * listener never changes the flag itself.
 */
class UseItemListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        if(host.itemUsed)
        {
            GameState.showMessage("\u5DF2\u7ECF\u4F7F\u7528\u8FC7\u4E86\uFF01", "\u786E\u5B9A", new AlertDialog.Builder(host.context), host.context);
            return;
        } else
        {
            host.useItem();
            return;
        }
    }

    UseItemListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

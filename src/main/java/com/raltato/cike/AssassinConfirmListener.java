/*
 * Confirms an assassin bribe on click by handing BattleView.showAssassinBribe a fixed prompt, two
 * texts from GameState.getText and a fresh AlertDialog.Builder on the host's context.
 */
package com.raltato.cike;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class AssassinConfirmListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        // A new builder is made on every click, so no builder is shared between clicks.
        host.showAssassinBribe("\u4F60\u786E\u8BA4\u8D3F\u8D42\u523A\u5BA2\u5417\uFF1F\n\u9700\u8981\u9001\u4E00\u4E2A\u672A\u88C5\u5907\u7684\u795E\u5668\u88C5\u5907\u3002", GameState.getText(-1), GameState.getText(-2), new AlertDialog.Builder(host.context));
    }

    AssassinConfirmListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

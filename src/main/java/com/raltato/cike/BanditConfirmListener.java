/*
 * Confirms a bandit bribe on click by passing BattleView.showBanditBribe a fixed prompt, two
 * GameState.getText strings and a new AlertDialog.Builder on the host's context.
 */
package com.raltato.cike;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class BanditConfirmListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        host.showBanditBribe("\u4F60\u786E\u8BA4\u8D3F\u8D42\u62A2\u52AB\u8005\u5417\uFF1F\n\u9700\u8981\u900120\u4E2A\u91D1\u6761\u3002", GameState.getText(-1), GameState.getText(-2), new AlertDialog.Builder(host.context));
    }

    BanditConfirmListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

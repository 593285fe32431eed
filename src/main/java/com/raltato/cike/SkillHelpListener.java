/*
 * Shows a fixed multi-line help text through GameState.showMessage with one button label, building
 * a new AlertDialog.Builder on the host context on each click.
 */
package com.raltato.cike;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class SkillHelpListener
    implements android.view.View.OnClickListener
{

    final BattleView host;

    public void onClick(View view)
    {
        // Each newline-separated line in the literal is one help entry; the text is only displayed
        // here and is passed nowhere else.
        GameState.showMessage("\u666E\u901A\u653B\u51FB\uFF08\u65E0\u52A0\u6210\uFF09\n\u5168\u529B\u4E00\u51FB\uFF08\u4F24\u5BB31.2\u500D\uFF09\n\u6124\u6012\u4E00\u51FB\uFF08\u4F24\u5BB31.5\u500D\uFF0C\u9632\u5FA1\u51CF\u534A\uFF09\n\u4F1A\u5FC3\u4E00\u51FB\uFF08\u4F24\u5BB33\u500D\uFF09\n\u5B8C\u7F8E\u9632\u5FA1\uFF08\u65E0\u635F\u5931\uFF09\n\u5929\u5916\u98DE\u4ED9\uFF08\u4F24\u5BB34\u500D\uFF0C\u960E\u738B\u4F20\u6388\uFF09", "\u786E\u5B9A", new AlertDialog.Builder(host.context), host.context);
    }

    SkillHelpListener(BattleView battleview)
    {
        super();
        host = battleview;
    }
}

/*
 * Dismisses its popup and then calls BattleView.reset, in that order, on every click.
 */
package com.raltato.cike;

import android.view.View;
import android.widget.PopupWindow;

class DismissAndResetListener
    implements android.view.View.OnClickListener
{

    private final PopupWindow popup;
    final BattleView host;

    public void onClick(View view)
    {
        popup.dismiss();
        host.reset();
    }

    DismissAndResetListener(BattleView battleview, PopupWindow popupwindow)
    {
        super();
        host = battleview;
        popup = popupwindow;
    }
}

/*
 * Dismisses its popup on click and then, only when built with mode 0, calls BattleView.proceed;
 * any other mode just closes the popup. The mode is fixed when the listener is constructed.
 */
package com.raltato.cike;

import android.view.View;
import android.widget.PopupWindow;

class PopupActionListener
    implements android.view.View.OnClickListener
{

    private final PopupWindow popup;
    private final int mode;
    final BattleView host;

    public void onClick(View view)
    {
        popup.dismiss();
        if(mode == 0)
        {
            host.proceed();
        }
    }

    PopupActionListener(BattleView battleview, PopupWindow popupwindow, int mode)
    {
        super();
        host = battleview;
        popup = popupwindow;
        this.mode = mode;
    }
}

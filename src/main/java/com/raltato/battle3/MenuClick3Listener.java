/*
 * Click handler that calls liftCard on its MainScreen, always passing 3.
 */
package com.raltato.battle3;

import android.view.View;
import android.view.View.OnClickListener;

final class MenuClick3Listener implements OnClickListener {
    final MainScreen panel;

    MenuClick3Listener(MainScreen battlePanel) {
        panel = battlePanel;
    }
    public void onClick(View v) {
        panel.liftCard(3);
    }
}

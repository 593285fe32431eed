/*
 * Click handler that calls liftCard on its MainScreen, always passing 1.
 */
package com.raltato.battle3;

import android.view.View;
import android.view.View.OnClickListener;

final class MenuClick1Listener implements OnClickListener {
    final MainScreen panel;

    MenuClick1Listener(MainScreen battlePanel) {
        panel = battlePanel;
    }
    public void onClick(View v) {
        panel.liftCard(1);
    }
}

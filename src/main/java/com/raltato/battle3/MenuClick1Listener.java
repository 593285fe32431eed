package com.raltato.battle3;

import android.view.View;
import android.view.View.OnClickListener;

final class MenuClick1Listener implements OnClickListener {
    final CardPanel panel;

    MenuClick1Listener(CardPanel battlePanel) {
        panel = battlePanel;
    }
    public void onClick(View v) {
        panel.liftCard(1);
    }
}

/*
 * On click, sends a broadcast whose action is "Back_menu2" through the menu panel's context, so
 * any receiver registered for that action handles it.
 */
package com.raltato.battle3;

import android.content.Intent;
import android.view.View;

class BackMenuClickListener implements View.OnClickListener {

    final MainMenuPanel menuView;

    BackMenuClickListener(MainMenuPanel menuview) {
        menuView = menuview;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("Back_menu2");
        menuView.context.sendBroadcast(intent);
    }

}

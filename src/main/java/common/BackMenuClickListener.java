/*
 * On each click, sends a broadcast Intent with action "Back_menu" through the context held by the
 * shared setup object.
 */
package common;

import android.content.Intent;
import android.view.View;

class BackMenuClickListener implements View.OnClickListener {

    final System_setup setup;

    BackMenuClickListener(System_setup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        Intent setup_main = new Intent();
        setup_main.setAction("Back_menu");
        setup.context.sendBroadcast(setup_main);
    }
}

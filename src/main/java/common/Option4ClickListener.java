/*
 * Forwards a click to the setup object's backup method, passing option 4.
 */
package common;

import android.view.View;

class Option4ClickListener implements View.OnClickListener {

    final System_setup2 setup;

    Option4ClickListener(System_setup2 setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {

        setup.backup(4);

    }
}

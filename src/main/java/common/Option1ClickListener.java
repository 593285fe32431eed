/*
 * Forwards a click to the setup object's backup method, passing option 1.
 */
package common;

import android.view.View;

class Option1ClickListener implements View.OnClickListener {

    final System_setup2 setup;

    Option1ClickListener(System_setup2 setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {

        setup.backup(1);

    }
}

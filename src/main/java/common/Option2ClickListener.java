/*
 * Forwards a click to the setup object's backup method, passing option 2.
 */
package common;

import android.view.View;

class Option2ClickListener implements View.OnClickListener {

    final System_setup2 setup;

    Option2ClickListener(System_setup2 setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {

        setup.backup(2);

    }
}

/*
 * Starts the setup object's quick restore each time the attached view is clicked.
 */
package common;

import android.view.View;

class QuickRestoreClickListener implements View.OnClickListener {

    final System_setup setup;

    QuickRestoreClickListener(System_setup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {

        setup.quickRestore();

    }
}

/*
 * Starts the setup object's player renaming each time the attached view is clicked.
 */
package common;

import android.view.View;

class RenamePlayerClickListener implements View.OnClickListener {

    final System_setup setup;

    RenamePlayerClickListener(System_setup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {

        setup.renamePlayer();
    }
}

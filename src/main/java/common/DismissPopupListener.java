/*
 * Closes the popup window passed in at construction whenever the view this listener is attached to
 * is clicked.
 */
package common;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {

    final System_setup setup;
    private final PopupWindow popup;

    DismissPopupListener(System_setup setup, PopupWindow popup) {
        this.setup = setup;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}

/*
 * Popup click handler that only dismisses its popup; unlike the close-and-refresh handler, it
 * never calls anything on the achievement grid.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.PopupWindow;

class CloseListener implements View.OnClickListener {
    final AchievementGridView gridView;
    private final PopupWindow window;

    CloseListener(final AchievementGridView gridView, final PopupWindow popupWindow) {
        this.gridView = gridView;

        window = popupWindow;
    }

    public void onClick(View view) {
        window.dismiss();
    }
}

/*
 * Popup click handler that first dismisses its popup and then calls claimReward on the achievement
 * grid, so the grid is updated only after the popup has closed.
 */
package com.raltato.ui5;

import android.view.View;
import android.widget.PopupWindow;

class CloseAndRefreshListener implements View.OnClickListener {
    final AchievementGridView gridView;
    private final PopupWindow window;

    CloseAndRefreshListener(final AchievementGridView gridView, final PopupWindow popupWindow) {
        this.gridView = gridView;

        window = popupWindow;
    }

    public void onClick(View view) {
        window.dismiss();
        gridView.claimReward();
    }
}

/*
 * Click listener that sets the shared GameState event-refresh flag and then removes every child
 * view from the given MenuLayout.
 */
package com.raltato.ui;

import android.view.View;

/**
 * 点击监听器：清除所有内容视图
 */
class ClearViewsClickListener implements View.OnClickListener {

    final MenuLayout container;

    ClearViewsClickListener(MenuLayout container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        common.GameState.needsEventRefresh = true;
        container.removeAllViews();
    }
}

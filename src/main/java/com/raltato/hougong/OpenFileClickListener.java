/*
 * Handles the file button shown in listMode 0. It sets GameState.openFileMode to 1, raises
 * reloadMain and empties the girl view, and only then starts OpenFileActivity with the view's
 * context, so both flags are set before the activity launches.
 */
package com.raltato.hougong;

import android.content.Intent;
import android.view.View;

import com.raltato.OpenFileActivity;

import common.GameState;

class OpenFileClickListener implements View.OnClickListener {
    final GirlView girlView;

    OpenFileClickListener(GirlView girlView) {
        this.girlView = girlView;
    }

    @Override
    public void onClick(View v) {
        GameState.openFileMode = 1;
        GameState.reloadMain = true;
        girlView.removeAllViews();

        Intent intent = new Intent(girlView.context,
                OpenFileActivity.class);
        girlView.context.startActivity(intent);

    }
}

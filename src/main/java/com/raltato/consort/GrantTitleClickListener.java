/*
 * Confirms giving the title GameState.consortId to the consort GameState.selectedPersonId, sets
 * GameState.reloadRequested, and reloads the ConsortListView.
 */
package com.raltato.consort;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

class GrantTitleClickListener implements View.OnClickListener {
    final ConsortListView owner;
    private final PopupWindow popup;

    GrantTitleClickListener(ConsortListView owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        common.GameState.reloadRequested = true;
        SQLiteDatabase openDatabase = this.owner.dbHelper.openDatabase();
        // All three statements share the getText(-5) prefix; consortId is cleared from its current
        // holder before the grant, because granting first would clear the new holder too.
        openDatabase.execSQL(common.GameState.getText(-5) + "  fenghao=0 where fenghao=" + common.GameState.consortId);
        openDatabase.execSQL(common.GameState.getText(-5) + "  fenghao=0 where status in(1,2) and fenghao=" + common.GameState.consortId);
        openDatabase.execSQL(common.GameState.getText(-5) + "  fenghao=" + common.GameState.consortId + " where status in(1,2) and id=" + common.GameState.selectedPersonId);
        // Adds 2 to times, where an officer assignment adds 1.
        openDatabase.execSQL(common.GameState.getText(-6) + "  times=times+2");
        openDatabase.close();
        this.owner.refresh();
    }
}

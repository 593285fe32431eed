/*
 * Handles the confirm button of the officer popup: it closes the popup, rewrites the officer data
 * so GameState.selectedPersonId takes the post GameState.selectedItemId, flags
 * GameState.needRefresh, and reloads the owning OfficerListView.
 */
package com.raltato.consort;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

class AssignOfficerClickListener implements View.OnClickListener {
    final OfficerListView owner;
    private final PopupWindow popup;

    AssignOfficerClickListener(OfficerListView owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        common.GameState.needRefresh = true;
        // Reads the post's current holder before it is overwritten below; moving this after the
        // officer update would make i the new holder instead.
        int i = this.owner.dbHelper.queryInt("select person_id from officer where  id=" + common.GameState.selectedItemId);
        SQLiteDatabase openDatabase = this.owner.dbHelper.openDatabase();
        // Items bound to the outgoing holder i are released, with both status and person_id set to
        // 0.
        openDatabase.execSQL("update baowu set status=0,person_id=0 where person_id=" + i);
        openDatabase.execSQL(common.GameState.getText(121));
        openDatabase.execSQL(common.GameState.getText(-8) + "  wisdom=base_wisdom,power=base_power where id=" + i);
        openDatabase.execSQL("update officer set person_id=" + common.GameState.selectedPersonId + " where id=" + common.GameState.selectedItemId);
        openDatabase.execSQL(common.GameState.getText(-6) + "  times=times+1");
        openDatabase.execSQL(common.GameState.getText(-8) + "  ck=wisdom%22+base_wisdom%22+power%33+base_power%33+life%11+base_life%11");
        openDatabase.close();
        this.owner.refresh();
    }
}

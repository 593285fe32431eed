/*
 * Decides whether GameState.selectedPersonId may take the clicked officer post. If so, it stores
 * the post id in GameState.selectedItemId and asks OfficerListView to confirm; otherwise it shows
 * a message. The checks run in order: posts 40 and 45, then officer category 6, then whether any
 * person is selected.
 */
package com.raltato.consort;

import android.app.AlertDialog;
import android.view.View;

class OfficerClickListener implements View.OnClickListener {
    final OfficerListAdapter adapter;
    private final String id;
    private final String title;
    private final String info;

    OfficerClickListener(OfficerListAdapter adapter, String id, String title, String info) {
        this.adapter = adapter;
        this.id = id;
        this.title = title;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // id arrives from OfficerListAdapter as the decimal text of an Integer, so parsing it back
        // succeeds for those rows.
        int offid = Integer.parseInt(id);
        // 40、45号官职只有儿子能担任
        if ((common.GameState.selectedPersonId < common.GameState.personIdLimit) && ((offid == 40) || (offid == 45))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.owner.context);
            common.GameState.showMessage("只有儿子能担任前殿将军，前近侍卫！", "确定", builder, adapter.owner.context);
        } else {
            if ((common.GameState.officerCategory == 6) && (common.GameState.selectedPersonId < common.GameState.personIdLimit)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.owner.context);
                common.GameState.showMessage("只有儿子能担任太子！", "确定", builder, adapter.owner.context);
            } else {
                // selectedItemId is set only on this path, just before the dialog whose confirm
                // reads it.
                if (!common.GameState.selectedName.equals("")) {
                    common.GameState.selectedItemId = id;
                    adapter.owner.showDismissDialog(title, info);
                } else {
                    adapter.owner.showNoDeputyWarning();
                }
            }
        }
    }
}

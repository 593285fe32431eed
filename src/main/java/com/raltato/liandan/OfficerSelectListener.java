/*
 * Copies the picked spinner position into OfficerPanel.selectedId and selectedLabel and publishes
 * the id as GameState.selectedPersonId. The position indexes both parallel lists, read at call
 * time so lists replaced by loadOptions are used.
 */
package com.raltato.liandan;

import android.view.View;
import android.widget.AdapterView;

class OfficerSelectListener implements AdapterView.OnItemSelectedListener {
    final OfficerPanel panel;

    OfficerSelectListener(OfficerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	this.panel.selectedId = panel.ids.get(position);
    	this.panel.selectedLabel = panel.labels.get(position);
      common.GameState.selectedPersonId = this.panel.selectedId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Keeps WeaponPanel.selectedId and selectedLabel on the picked recipe and copies the id to
 * GameState.selectedIndex; since ids equal positions, picking the third item sets 2.
 */
package com.raltato.liandan;

import android.view.View;
import android.widget.AdapterView;

class WeaponSelectListener implements AdapterView.OnItemSelectedListener {
    final WeaponPanel panel;

    WeaponSelectListener(WeaponPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	this.panel.selectedId = this.panel.ids.get(position);
    	this.panel.selectedLabel = this.panel.labels.get(position);
        common.GameState.selectedIndex = this.panel.selectedId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

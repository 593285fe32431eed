/*
 * Copies the chosen row's id and name from the panel's parallel lists into the panel and into
 * GameState.selectedPersonId, which replaceEmpress reads. Picking the placeholder stores 0.
 */
package com.raltato.ui4;

import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
final SpinnerPanel owner;

SpinnerSelectListener(SpinnerPanel owner) {
this.owner = owner;
}

public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
owner.selectedId = this.owner.ids.get(position);
this.owner.selectedName = this.owner.names.get(position);
GameState.selectedPersonId = this.owner.selectedId;
}

/**
 * Leaves the last choice in place.
 */
public void onNothingSelected(AdapterView<?> parent) {}
}

/*
 * Keeps PairSelectView and the shared GameState in step with the first spinner: the selected
 * position indexes the parallel firstIds and firstNames lists built by loadFirstList.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.AdapterView;

class FirstSpinnerListener implements AdapterView.OnItemSelectedListener {
	FirstSpinnerListener(PairSelectView pview) {
		this.host = pview;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Position 0 is the placeholder with id 0, which confirmPair rejects.
		host.firstId = host.firstIds.get(pos);
		host.firstName = host.firstNames.get(pos);
		host.firstIdText = Integer.toString(host.firstId);
		common.GameState.firstGirlName = host.firstName;
		common.GameState.firstGirlId = host.firstId;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	final PairSelectView host;
}

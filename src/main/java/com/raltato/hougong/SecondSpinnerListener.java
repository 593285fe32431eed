/*
 * Keeps PairSelectView and the shared GameState in step with the second spinner: the selected
 * position indexes the parallel secondIds and secondNames lists built by loadSecondList.
 */
package com.raltato.hougong;

import android.view.View;
import android.widget.AdapterView;

class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {
	SecondSpinnerListener(PairSelectView pview) {
		this.host = pview;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Position 0 is the placeholder with id 0, which confirmPair rejects.
		host.secondId = host.secondIds.get(pos);
		host.secondName = host.secondNames.get(pos);
		host.secondIdText = Integer.toString(host.secondId);
		common.GameState.secondGirlName = host.secondName;
		common.GameState.secondGirlId = host.secondId;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	final PairSelectView host;
}

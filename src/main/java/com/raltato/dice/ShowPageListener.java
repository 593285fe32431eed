/*
 * Click handler that makes its TrainingPanel run showCounts.
 */
package com.raltato.dice;

import android.view.View;

class ShowPageListener implements View.OnClickListener {
	final TrainingPanel owner;
	ShowPageListener(TrainingPanel o){
	  owner=o;
	}
	@Override
	public void onClick(View v) {
		owner.showCounts();
	}
}

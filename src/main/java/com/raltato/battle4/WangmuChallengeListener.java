/*
 * Click handler for the challenge button; it leaves every check and the battle start to
 * WangmuChallengeView.challenge.
 */
package com.raltato.battle4;

import android.view.View;

class WangmuChallengeListener implements View.OnClickListener {
	final WangmuChallengeView owner;
	WangmuChallengeListener(WangmuChallengeView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.challenge();
	}
}

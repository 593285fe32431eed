/*
 * Start button of the challenge screen; each click hands off to ChallengeView.startChallenge,
 * which makes all the checks.
 */
package com.raltato.battle2;

import android.view.View;

class ChallengeStartListener implements View.OnClickListener {
	final ChallengeView challenge;

	ChallengeStartListener(ChallengeView challengeView) {
		challenge = challengeView;
	}

	@Override
	public void onClick(View v) {
		challenge.startChallenge();
	}

}

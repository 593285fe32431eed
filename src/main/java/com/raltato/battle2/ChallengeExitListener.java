/*
 * Exit button of the challenge screen: it raises the GameState flag that requests the world map,
 * then clears every child view of the challenge screen.
 */
package com.raltato.battle2;

import android.view.View;

import common.GameState;

class ChallengeExitListener implements View.OnClickListener {
	final ChallengeView challenge;

	ChallengeExitListener(ChallengeView challengeView) {
		challenge = challengeView;
	}

	@Override
	public void onClick(View v) {
		GameState.showWorldMapRequested = true;
		challenge.removeAllViews();
	}

}

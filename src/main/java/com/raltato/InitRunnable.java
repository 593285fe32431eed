/*
 * InitThread posts this after the new game data is built; it then calls owner.onNewGameReady.
 */
package com.raltato;

class InitRunnable implements Runnable {

	final MainMenuLayout owner;

	InitRunnable(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.onNewGameReady();
	}
}

package com.raltato;

/** Makes the new game's data off the main thread, then lets the menu show the hall. */
class InitThread extends Thread {

	final MainMenuLayout owner;

	InitThread(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.initGameData();
		// Runs after initGameData and before the post, so onNewGameReady follows both.
		owner.saveLoadPanel.resetGameData();
		owner.progressHandler.post(owner.initRunnable);
	}
}

package com.raltato;

/** Copies the backup file's tables into the game off the main thread, then lets the menu show the hall. */
class ImportThread extends Thread {

	final MainMenuLayout owner;

	ImportThread(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.copyGameData();
		// Posted only after the copy returns, so finishBackup sees the copied tables.
		owner.progressHandler.post(owner.importRunnable);
	}
}

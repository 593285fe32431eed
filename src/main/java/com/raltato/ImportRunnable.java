/*
 * ImportThread posts this through progressHandler after copyGameData; it then calls
 * owner.finishBackup.
 */
package com.raltato;

class ImportRunnable implements Runnable {

	final MainMenuLayout owner;

	ImportRunnable(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.finishBackup();
	}
}

package com.raltato;

/** Asks the website for the latest version off the main thread, then posts back to the Activity. */
class VersionCheckThread extends Thread {

	final raltato activity;

	VersionCheckThread(raltato activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchVersionInfo();
		// Posted after fetchVersionInfo returns, so the dialog stays until the check ends.
		activity.handler.post(activity.versionRunnable);
	}
}

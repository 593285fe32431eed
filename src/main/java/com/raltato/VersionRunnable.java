package com.raltato;

/** The version check is over: close its progress dialog. */
class VersionRunnable implements Runnable {

	final raltato activity;

	VersionRunnable(raltato activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs via the activity's handler, after the fetch has finished.
		activity.dismissProgress();
	}
}

/*
 * Handler for the main activity: message what 0 dismisses the activity's progress dialog, and
 * other messages do nothing.
 */
package com.raltato;

import android.os.Handler;
import android.os.Message;

class UpdateCheckHandler extends Handler {

	final raltato activity;

	UpdateCheckHandler(raltato activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			activity.dismissProgress();
		}
	}
}

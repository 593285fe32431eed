/*
 * Handler bound to the menu that dismisses the menu's progress dialog on message what 0; any other
 * message is ignored.
 */
package com.raltato;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final MainMenuLayout owner;

	ProgressHandler(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			owner.progressDialog.dismiss();
		}
	}
}

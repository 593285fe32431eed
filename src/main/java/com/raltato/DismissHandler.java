/*
 * Handler that dismisses the owner's progress dialog when a message with what equal to 0 arrives;
 * other codes are ignored.
 */
package com.raltato;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

	final MainMenuLayout owner;

	DismissHandler(MainMenuLayout owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			owner.progressDialog.dismiss();
		}
	}
}

package com.raltato.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches messages on the looper this Handler is bound to: what 1 enters the court screen, what
 * 2 cancels the owner's progress dialog, and other values are ignored.
 */
class PopupMessageHandler extends Handler {
	final MainView owner;

	PopupMessageHandler(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			owner.enterCourt();
			break;
		case 2:
			owner.progressDialog.cancel();
			break;
		default:
			break;
		}
	}
}

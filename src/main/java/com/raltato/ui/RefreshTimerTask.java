package com.raltato.ui;

import android.os.Message;

import java.util.TimerTask;

// MainView's timer: while running, asks its handler to open the court (message 1)
class RefreshTimerTask extends TimerTask {
	/**
	 * The task's only state is its owner, so one task serves one MainView.
	 */
	final MainView owner;

	RefreshTimerTask(MainView mainview) {
		owner = mainview;
	}

	@Override
	public void run() {
		// The timer keeps firing after the view stops. The running check drops those ticks instead
		// of queueing messages.
		if (owner.running) {
			// run() is on the timer thread, so the work is posted to the handler for the thread
			// that owns the views.
			Message message = new Message();
			message.what = 1;
			owner.handler.sendMessage(message);
		}
	}
}

/*
 * Each click ends the app immediately by killing the current process through android.os.Process.
 */
package com.raltato.game;

import android.os.Process;
import android.view.View;

class ExitListener implements View.OnClickListener {

	final MainLayout layout;

	ExitListener(MainLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		Process.killProcess(Process.myPid());
	}
}

/*
 * Handler for the task confirmation's cancel button; it only closes the popup and writes nothing.
 */
package com.raltato.ui2;

import android.view.View;
import android.widget.PopupWindow;

class TaskCancelListener implements View.OnClickListener {

	private final PopupWindow window;
	final TaskListView taskListView;

	TaskCancelListener(TaskListView taskListView, PopupWindow window) {

		this.taskListView = taskListView;
		this.window = window;
	}

	public void onClick(View v) {
		window.dismiss();
	}
}

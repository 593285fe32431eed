/*
 * Accepts the chosen task: after closing the popup it writes GameState.pendingCityId and
 * pendingTaskId into army row 1, marks the current city's row as taken, sets needsQuietRefresh and
 * reloads the list.
 */
package com.raltato.ui2;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class TaskConfirmListener implements View.OnClickListener {

	private final PopupWindow window;
	final TaskListView taskListView;

	TaskConfirmListener(TaskListView taskListView, PopupWindow window) {

		this.taskListView = taskListView;
		this.window = window;
	}

	public void onClick(View view) {
		window.dismiss();
		SQLiteDatabase db = taskListView.database.openDatabase();
		db.execSQL("update army set types=" + GameState.pendingCityId
				+ ",master=" + GameState.pendingTaskId + " where id=1");
		// Row id is currentCityCode plus 2, e.g. "3" gives row 5; types=1 there makes buildTasks
		// return only the placeholder.
		db.execSQL("update army set types=1 where id="
				+ (Integer.parseInt(GameState.currentCityCode) + 2));
		db.close();
		GameState.needsQuietRefresh = true;
		taskListView.loadTasks();
	}
}

/*
 * Holds one row's ids and text; a click always stores cityID as pending, and only for a real task,
 * not the placeholder's -1, also stores taskID and opens the confirmation.
 */
package com.raltato.ui2;

import android.view.View;

import common.GameState;

class TaskItemClickListener implements android.view.View.OnClickListener {

	final TaskAdapter adapter;
	private final int cityID;
	private final int taskID;
	private final String title;
	private final String info;

	TaskItemClickListener(TaskAdapter taskadapter, int cityID, int taskID,
			String title, String info) {
		this.adapter = taskadapter;
		this.cityID = cityID;
		this.taskID = taskID;
		this.title = title;
		this.info = info;
	}

	public void onClick(View view) {
		GameState.pendingCityId = cityID;
		if (cityID != -1) {
			GameState.pendingTaskId = taskID;
			adapter.taskListView.confirmTask(title, info);
		}
	}
}

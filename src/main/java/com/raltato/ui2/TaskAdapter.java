/*
 * Turns each map in TaskListView.tasks into one row by inflating the button layout, showing title
 * and info on a half-screen-wide button with a four-star rating picked by task_id, and wiring the
 * button to a TaskItemClickListener that carries that row's ids and text.
 */
package com.raltato.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;

import com.raltato.R;
import common.GameState;


public class TaskAdapter extends BaseAdapter {

	final TaskListView taskListView;

	public TaskAdapter(TaskListView taskListView, Context context) {
		this.taskListView = taskListView;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return taskListView.tasks.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A new row is inflated on every call; the passed-in view is not reused.
	 */
	public View getView(int pos, View view, ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.button, null);
		Button button = (Button) convertView
				.findViewById(R.id.view_btn);
		button.setTextSize(GameState.scaledTextSize(18));
		button.setText("" + (String) taskListView.tasks.get(pos).get("title")
				+ "\n" + (String) taskListView.tasks.get(pos).get("info"));
		button.setTextColor(Color.WHITE);
		button.setWidth(GameState.screenWidth / 2);
		button.setBackgroundColor(0);
		RatingBar ratingBar = (RatingBar) convertView
				.findViewById(R.id.small_ratingbar);
		ratingBar.setNumStars(4);
		String title = (String) taskListView.tasks.get(pos)
				.get("title");
		String info = (String) taskListView.tasks.get(pos)
				.get("info");
		// The Integer casts need city_id and task_id stored as Integer, which buildTasks does for
		// every map, the placeholder included.
		int cityID = ((Integer) taskListView.tasks.get(pos).get("city_id"))
				.intValue();
		int taskID = ((Integer) taskListView.tasks.get(pos).get("task_id"))
				.intValue();
		// Ratings by task_id: 0 and 4 give 0.9, 1 and 5 give 1.9, 2 and 6 give 2.9, 3 and 7 give
		// 4; the placeholder's -1 sets no rating.
		if (taskID == 0 || taskID == 4)
			ratingBar.setRating(0.9F);
		if (taskID == 1 || taskID == 5)
			ratingBar.setRating(1.9F);
		if (taskID == 2 || taskID == 6)
			ratingBar.setRating(2.9F);
		if (taskID == 3 || taskID == 7)
			ratingBar.setRating(4F);
		button.setOnClickListener(new TaskItemClickListener(this, cityID,
				taskID, title, info));
		return convertView;
	}

	private LayoutInflater inflater;

}

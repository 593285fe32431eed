/*
 * List of tasks offered for the current city. loadTasks creates a GameDatabase, builds the task
 * maps and attaches a new TaskAdapter; a tapped row leads through confirmTask to a two-button
 * popup whose ok handler saves the choice and calls loadTasks again. Each map holds title, info,
 * info2, task_id and city_id.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltato.dialog.MessageDialog;
import common.GameDatabase;
import common.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TaskListView extends ListView {

	/**
	 * Read directly by TaskAdapter and replaced as a whole on each loadTasks.
	 */
	List<Map<String, Object>> tasks;
	GameDatabase database;
	Context context;
	private Random random = new Random();

	public TaskListView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Requires database to be set, which loadTasks does first. If army row currentCityCode+2 has
	 * types 1, returns a single placeholder with both ids -1; otherwise five random tasks, repeats
	 * allowed, each with the province id as city_id.
	 */
	private List<Map<String, Object>> buildTasks() {
		List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();

		Map<String, Object> map = new HashMap<String, Object>();
		String region = database
				.queryString("select name from province where en_name='"
						+ GameState.currentProvince + "'");
		String regionID = database
				.queryInt("select id from province where en_name='"
						+ GameState.currentProvince + "'") + "";
		int x = database.queryInt("select types from army where id="
				+ (Integer.parseInt(GameState.currentCityCode) + 2));
		if (x == 1) {
			// 本回合已领取过任务
			map.put("title", "本回合任务已接");
			map.put("info", "");
			map.put("info2", "");
			map.put("task_id", -1);
			map.put("city_id", -1);
			tasks.add(map);
			return tasks;
		}

		String title = "";
		String info = "";
		for (int i = 0; i < 5; i++) {
			map = new HashMap<String, Object>();
			// nextInt(8) already lies in 0 to 7, so the modulo changes nothing and every branch
			// below can be reached.
			int task_id = random.nextInt(8) % 8;
			// Ids 0 to 3 and 4 to 7 form two ladders whose rewards grow with the id; TaskAdapter
			// maps the same ids to ratings.
			if (task_id == 0) {
				title = region + " -- 歼灭土匪";
				info = "5声望，100皇威，1军事训练";
			} else if (task_id == 1) {
				title = region + " --歼灭乱匪";
				info = "10声望，200皇威，2军事训练";
			} else if (task_id == 2) {
				title = region + " --歼灭山贼";
				info = "15声望，300皇威，3军事训练";
			} else if (task_id == 3) {
				title = region + " -- 歼灭叛军";
				info = "20声望，400皇威，4军事训练";
			} else if (task_id == 4) {
				title = region + " -- 击毙普通恶棍";
				info = "5声望，100皇威，1武功训练";
			} else if (task_id == 5) {
				title = region + " -- 击毙高级恶棍";
				info = "10声望，200皇威，2武功训练";
			} else if (task_id == 6) {
				title = region + " -- 击毙武林恶霸";
				info = "15声望，300皇威，3武功训练";
			} else if (task_id == 7) {
				title = region + " -- 击毙黑道首领";
				info = "20城市声望，400皇威，4武功训练";
			}
			map.put("title", title);
			map.put("info", info);
			map.put("info2", "");
			map.put("task_id", task_id);
			map.put("city_id", Integer.parseInt(regionID));
			tasks.add(map);
		}
		return tasks;
	}

	/**
	 * Always returns true; the ok button goes to TaskConfirmListener and cancel to
	 * TaskCancelListener.
	 */
	public Boolean showConfirmDialog(String content, String buttonText1,
			String buttonText2, AlertDialog.Builder dialog) {

		MessageDialog confirmDlg = new MessageDialog(context);
		confirmDlg.setContent(2, content, buttonText1,
				buttonText2);
		final PopupWindow window = new PopupWindow(confirmDlg,
				GameState.screenWidth, GameState.screenHeight, true);
		window.setAnimationStyle(android.R.anim.fade_in);
		window.showAtLocation(confirmDlg, Gravity.CENTER, 0, 0);
		confirmDlg.okButton.setOnClickListener(new TaskConfirmListener(this, window));
		confirmDlg.cancelButton
				.setOnClickListener(new TaskCancelListener(this, window));
		return true;
	}

	public void loadTasks() {
		this.database = new GameDatabase();
		this.tasks = buildTasks();
		TaskAdapter adapter = new TaskAdapter(this, context);
		setAdapter(adapter);
	}

	/**
	 * Called by TaskItemClickListener after it has stored the pending ids that TaskConfirmListener
	 * reads.
	 */
	void confirmTask(String title, String info) {
		String content = "你确定领取任务 \n" + info + " \n的 " + title + "？";
		showConfirmDialog(content, "确定", "取消", new AlertDialog.Builder(context));
	}
}

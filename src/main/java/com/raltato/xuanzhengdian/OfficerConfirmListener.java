/*
 * Closes the confirmation popup, then counts persons who are not officers and whose status equals
 * GameState.checkKey(). With five or more, it sets needRebuild and gives
 * GameState.selectedPersonId status 91 through the statement from GameState.getText(-8). It then
 * adds 2 to times through GameState.getText(-6) and rebuilds the layout.
 */
package com.raltato.xuanzhengdian;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

/** 执行任用 */
class OfficerConfirmListener implements View.OnClickListener {
	final OfficerLayout layout;
	private final PopupWindow confirmPopup;

	OfficerConfirmListener(OfficerLayout layout, PopupWindow confirmPopup) {
		this.layout = layout;
		this.confirmPopup = confirmPopup;
	}

	public void onClick(View v) {
		confirmPopup.dismiss();
		int n = layout.helper.queryInt(
				"select count(*) from person where id not in(select person_id from officer) and status="
						+ GameState.checkKey());
		// A count of 4 is refused with a message, while a count of 5 proceeds.
		if (n < 5)
			GameState.showMessage("至少保留4个备用官员！", "确定",
					new AlertDialog.Builder(layout.context),
					layout.context);
		else {
			GameState.needRebuild = true;
			SQLiteDatabase db = layout.helper
					.openDatabase();
			db.execSQL(GameState.getText(-8)
					+ "  status=91 where id=" + GameState.selectedPersonId);
			db.execSQL(GameState.getText(-6) + "  times=times+2");
			db.close();
			layout.buildLayout();
		}
	}
}

/*
 * Confirm handler for the death popup in a battle: dismisses the popup, writes status 19 for the
 * current girlId to the database, shows a notice naming her, then ends the battle through the
 * host.
 */
package com.raltato.hougong;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

class DeathClickListener implements View.OnClickListener {

	private final PopupWindow deathPopup;
	
	DeathClickListener(BattleView bview, PopupWindow window) {
		this.host = bview;
		this.deathPopup = window;
	}

	@Override
	public void onClick(View v) {
		deathPopup.dismiss();
		SQLiteDatabase db = host.db.openDatabase();
		// getText(-5) supplies the start of the SQL statement, and the status and id clauses are
		// appended to it.
		db.execSQL(common.GameState.getText(-5) + "  status=19 where id="
				+ common.GameState.girlId);
		db.close();
		common.GameState.showMessage("妃子" + common.GameState.girlName + "死亡了！",
				"确定", new AlertDialog.Builder(host.context), host.context);
		host.endBattle();
	}
	final BattleView host;
}

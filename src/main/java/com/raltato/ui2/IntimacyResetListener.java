/*
 * Click handler that closes the popup, sets haogan to 0 for the GameState.gongzhuId row through
 * the host's database helper, shows a message naming GameState.princessName, and then ends the
 * host's battle.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

/*
 * 放弃战斗
 */
class IntimacyResetListener implements View.OnClickListener {

  final BattleView3 host;

  private final PopupWindow popup;

  IntimacyResetListener(BattleView3 table, PopupWindow popupWindow) {
    this.host = table;
    popup = popupWindow;
  }

  @Override
  public void onClick(View view) {
    popup.dismiss();
    SQLiteDatabase db = host.dbHelper.openDatabase();
    db.execSQL("update gongzhu set haogan=0 where id=" + GameState.gongzhuId);
    db.close();
    GameState.showMessage((GameState.princessName + "的亲密度归零"), "确定", new AlertDialog.Builder(host.context),host.context);
    
  
    host.endBattle();
  }
}

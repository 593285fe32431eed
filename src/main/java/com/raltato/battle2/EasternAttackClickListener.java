/*
 * Handles the attack button of the eastern map's foreign-country popup. It closes the popup, then
 * runs a fixed chain of checks and shows a message for the first one that fails; the march popup
 * opens only when every check passes. The checks read GameState.currentProvince, which
 * EasternMapView.onCountryClicked sets before the popup exists.
 */
package com.raltato.battle2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import common.GameState;

class EasternAttackClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    final EasternMapView map;

    EasternAttackClickListener(EasternMapView map, PopupWindow popupWindow) {
        this.map = map;
        this.popupWindow=popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before any check, so the popup is already gone when either the message dialog
        // or the march popup appears.
        popupWindow.dismiss();
        if (!map.isConfirmed()) {
            GameState.showMessage(GameState.getText(46),
                    "确定",
                    new AlertDialog.Builder(map.context), map.context);
        } else if (GameState.currentProvince.equals("meilijian")){
            GameState.showMessage("美国只能用求婚女王占领！",
                    "确定",
                    new AlertDialog.Builder(map.context), map.context);
        } else if (map.db.queryInt("select status from province where id=7")==2){
            GameState.showMessage("要占领日本，才能进攻！",
                    "确定",
                    new AlertDialog.Builder(map.context), map.context);
        } else if (map.db.queryInt("select army from game")<8000000){
            GameState.showMessage("出征的部队不能少于800万人！",
                    "确定",
                    new AlertDialog.Builder(map.context), map.context);
        } else if (map.db.queryInt("select id from person where status="+GameState.checkKey()+" and id not in(select person_id from officer)")==0) {
            GameState.showMessage("没有做太守的备用官员，无法进攻。",
                    "确定",
                    new AlertDialog.Builder(map.context), map.context);
        } else{
            // Set before showMarchPopup, so the value is already in place when that popup opens.
            GameState.battleType = -1;
            map.showMarchPopup();
        }
    }
}

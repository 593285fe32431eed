/*
 * Handles a tap on one skill cell: it reports a skill already held, explains that page 2 skills
 * come automatically, or otherwise asks the grid to confirm developing it.
 */
package com.raltato.ui4;

import android.app.AlertDialog;
import android.view.View;

import common.GameState;

class SkillClickListener implements View.OnClickListener {
private final int index;
final SkillGridAdapter owner;

SkillClickListener(SkillGridAdapter owner, int index) {
this.owner = owner;
this.index = index;
}

public void onClick(View view) {
// A skill counts as held when its gongji column equals checkKey() times its id; for id 4 that is 4
// * checkKey().
if(this.owner.gridView.dbHelper.queryInt("select gongji from skill where id=" + this.owner.gridView.skillIds[this.index]) == GameState.checkKey() * this.owner.gridView.skillIds[this.index]) {
 GameState.showMessage("已经获得了。\n" + this.owner.gridView.skillDescriptions[this.index], "确定", new AlertDialog.Builder(this.owner.gridView.context), this.owner.gridView.context);
 } else if(this.owner.gridView.page == 2) {
 GameState.showMessage("满足条件自动获得。\n" + this.owner.gridView.skillDescriptions[this.index], "确定", new AlertDialog.Builder(this.owner.gridView.context), this.owner.gridView.context);
 } else {
 this.owner.gridView.confirmDevelop(this.index);
    }
 }
}

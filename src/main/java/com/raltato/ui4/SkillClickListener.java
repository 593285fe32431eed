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
if(this.owner.owner.database.queryInt("select gongji from skill where id=" + this.owner.owner.skillIds[this.index]) == GameState.currentEra() * this.owner.owner.skillIds[this.index]) {
 GameState.showMessage("已经获得了。\n" + this.owner.owner.skillEffects[this.index], "确定", new AlertDialog.Builder(this.owner.owner.context), this.owner.owner.context);
 } else if(this.owner.owner.mode == 2) {
 GameState.showMessage("满足条件自动获得。\n" + this.owner.owner.skillConditions[this.index], "确定", new AlertDialog.Builder(this.owner.owner.context), this.owner.owner.context);
 } else {
 this.owner.owner.learnSkill(this.index);
    }
 }
}

/*
 * Handles a tap on a gallery officer. When fuqi row 2 has sword_skill 1, it only shows a refusal
 * message. Otherwise it stores the officer's id and name in GameState, where hire later reads
 * them, and opens the confirmation popup that states the recruit costs.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class RecruitItemClickListener implements AdapterView.OnItemClickListener {

	final RecruitGallery gallery;

	RecruitItemClickListener(RecruitGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView parent, View v,
			int position, long id) {
		int p2=this.gallery.dbHelper.queryInt("select sword_skill from fuqi where id=2");
		if(p2==1){
			GameState.showMessage("加入地狱后不能招聘！", "确定", new AlertDialog.Builder(this.gallery.context),this.gallery.context);
		}else{
			GameState.selectedId = this.gallery.officerIds[position]+"";
			GameState.selectedName= this.gallery.names[position];
			this.gallery.showRecruitDialog(null,
				 "招聘" + this.gallery.names[position],"取消",
				  new AlertDialog.Builder(this.gallery.context), 2,this.gallery.names[position]+"\n招聘神将需要20极品女儿+10鬼魂装备+10名将丹");
		}
	}

}

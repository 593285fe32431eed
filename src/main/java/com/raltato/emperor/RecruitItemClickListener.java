/*
 * Records the tapped general's id, as a string, and name in GameState for recruit to read, then
 * opens the confirm popup with the name and the cost of 10 top daughters, 10 ghost items and 10
 * pills.
 */
package com.raltato.emperor;

import android.app.AlertDialog.Builder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class RecruitItemClickListener implements OnItemClickListener{
	private final RecruitGallery view;
	RecruitItemClickListener(RecruitGallery v){ this.view = v; }
	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		//全局变量值
		common.GameState.selectedId=view.recruitIds[position]+"";	
		common.GameState.selectedName=view.recruitNames[position];
		
		//提示信息
		view.showRecruitDialog(null,"招聘"+view.recruitNames[position],"取消",new Builder(view.context),2,view.recruitNames[position]+"\n招聘鬼将需要10极品女儿+10鬼魂装备+10名将丹");
	}
}

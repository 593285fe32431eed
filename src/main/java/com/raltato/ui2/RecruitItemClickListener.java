/*
 * Item handler that stores the tapped candidate's image id (as a string) and name in GameState,
 * then opens a recruit dialog for that name. The position indexes both host.imageIds and
 * host.names, so the two arrays must line up.
 */
package com.raltato.ui2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class RecruitItemClickListener implements AdapterView.OnItemClickListener {
	final BattleView4 host;
	 
	RecruitItemClickListener(BattleView4 host)
	{
		this.host=host;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		GameState.selectedRecruitId = host.imageIds[position] + "";
		GameState.selectedRecruitName = host.names[position];
		host.showDialog(null,"招聘" + host.names[position], "取消", new AlertDialog.Builder(host.context),2,host.names[position] + "\n");
	}
}

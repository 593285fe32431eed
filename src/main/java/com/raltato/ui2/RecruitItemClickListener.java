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
	
	public void onItemClick(AdapterView viewgroup, View view, int i, long l) {
		GameState.selectedRecruitId = host.imageIds[i] + "";
		GameState.selectedRecruitName = host.names[i];
		host.showDialog(null,"招聘" + host.names[i], "取消", new AlertDialog.Builder(host.context),2,host.names[i] + "\n");
	}
}

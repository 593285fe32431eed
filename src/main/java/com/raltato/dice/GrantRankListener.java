/*
 * Row button handler that stores girlId as text in GameState.selectedId, where tryUpgradeRank
 * later reads it, and then asks the owning RankListView to confirm the grant.
 */
package com.raltato.dice;

import android.view.View;

import common.GameState;

class GrantRankListener implements View.OnClickListener {

      final RankAdapter adapter;
	  GrantRankListener(RankAdapter rankAdapger,int id,String nm,int juewei,int gongxin){
		  adapter = rankAdapger;
		  name = nm;
		  girlId = id;
		  jw=juewei;
		  gx=gongxin;
	  }
	String name;
int girlId,jw,gx;
	  public void onClick(View view) {
		  GameState.selectedId = girlId+"";
		  adapter.owner.grantRank(name,jw,gx);
	}

}

/*
 * Reacts to a tap on a daughter in ChildGallery. It records her id and name in GameState, then
 * opens the upgrade-or-rename popup when her age is above 15. Otherwise, including age 15 exactly,
 * it opens only the rename popup.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class ChildItemClickListener implements AdapterView.OnItemClickListener {
	final ChildGallery owner;
	ChildItemClickListener(ChildGallery o){
	   owner=o;
	}
     @Override
	 public void onItemClick(AdapterView parent, View v, int position, long id) {
    	 GameState.selectedChildId=owner.childIds[position];
    	 GameState.selectedName=owner.names[position];
		 if (owner.ages[position]>15){
		  owner.showUpgradeDialog(null,"升级魅力","修改姓名","取消",new AlertDialog.Builder(owner.context),2,owner.labels[position]);
		 }
		 else owner.showNameDialog(owner.labels[position],"修改姓名",GameState.getText(-2),new AlertDialog.Builder(owner.context));   		 
	   }
}

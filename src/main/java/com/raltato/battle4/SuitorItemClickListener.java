/*
 * Handles a pick in the suitor gallery: it copies the chosen entry's image id, gongzhu id and name
 * into GameState, where the proposal and battle code read them, then opens the matching dialog.
 */
package com.raltato.battle4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class SuitorItemClickListener implements AdapterView.OnItemClickListener {
	final SuitorGallery owner;
	SuitorItemClickListener(SuitorGallery owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView parent, View view, int index,long id) {
	    GameState.girlImageId =owner.imageIds[index];
	    GameState.selectedGirlId = ""+owner.girlIds[index];
	    GameState.girlName = owner.names[index];
	    // Girl id 163 is handled separately. A positive num in yaocai row 31 gives the normal
	    // proposal popup. Otherwise gongzhu row 72 must have a nonzero status before the gift
	    // popup appears, and that popup's OK queues the second battle panel.
	    if(owner.girlIds[index]==163){
	        int count = owner.db.queryInt("select num from yaocai where id=31");
	        if(count>0){
	            owner.showProposeDialog(owner.names[index].trim()+"\n", 
	    	    		"向"+owner.names[index].trim()+"求婚", "取消",new AlertDialog.Builder(owner.context),owner.context,owner.imageIds[index],""
	    	    );		        	
	        } else {
	        	int vocat = owner.db.queryInt("select status from gongzhu where id=72");
	        	if(vocat==0)
	            	GameState.showMessage("谢霆锋才能勾引珠王圣母，\n你要先娶到谢霆锋！","确定",new AlertDialog.Builder(owner.context),owner.context);
	        	else
		            owner.showGiftDialog(owner.names[index].trim()+"\n利用谢霆锋勾引她，\n获胜得仙女血，可以反复挑战。", 
		        	    		"勾引"+owner.names[index].trim(), "取消",new AlertDialog.Builder(owner.context),owner.context,owner.imageIds[index],""
		        	    );		            
	        }
	    } else {       
	    	owner.showProposeDialog(owner.names[index].trim()+"\n", 
	    		"向"+owner.names[index].trim()+"求婚", "取消",new AlertDialog.Builder(owner.context),owner.context,owner.imageIds[index],""
	    	);
	    }
	}
}

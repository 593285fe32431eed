/*
 * Sends a tap on a gallery item to the popup that fits the child's age, after storing the child's
 * id and name in GameState for the later handlers.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final ChildrenGallery owner;
	GalleryItemClickListener(ChildrenGallery owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {				
		// The id is stored as a string because recruitChild and the rename SQL concatenate it.
		GameState.selectedId=owner.ids[position]+"";//记录儿子的id
		GameState.selectedName=owner.names[position];						
		// A child aged 16 or more gets the three-button popup with the recruit option; a child
		// aged 15 or less gets only the rename popup.
		if(owner.ages[position]>15){			
			owner.showChildDialog(null,"成为官员","修改姓名","取消", new AlertDialog.Builder(owner.context),2,owner.descriptions[position]);
		}else{		
		    owner.showConfirmPopup(owner.descriptions[position],"修改姓名",GameState.getText(-2), new AlertDialog.Builder(owner.context));
		}
		
	}

}

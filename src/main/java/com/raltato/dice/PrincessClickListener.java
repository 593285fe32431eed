/*
 * Item-click handler that copies the tapped position's image id, girl id and name from the
 * PrincessGallery arrays into GameState and then opens the gallery's first sell prompt.
 */
package com.raltato.dice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import common.GameState;

class PrincessClickListener implements AdapterView.OnItemClickListener {

	  PrincessClickListener(PrincessGallery pPrincessGallery){
		   gallery = pPrincessGallery;
	  }
	  final PrincessGallery gallery;
	  // if the user clicks on an image this method will be invoked
	  public void onItemClick(AdapterView parent, View view,int position, long id) {
		 GameState.selectedImageId = gallery.imgIds[position];
		 GameState.selectedId = gallery.girlIds[position]+"";
		 GameState.selectedName = gallery.names[position];
		 // Later sell listeners read GameState.selectedName and selectedId, so both must be set
		 // before this prompt opens.
		 gallery.showSellConfirm(null,"卖掉"+gallery.names[position].trim(),"取消",new AlertDialog.Builder(gallery.context),gallery.context,gallery.imgIds[position],"");
	  }

	}

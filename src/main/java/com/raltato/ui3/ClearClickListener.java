/*
 * Close handler for ShopView. It raises GameState.needsSetup and empties the view by removing all
 * its children.
 */
package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ClearClickListener implements OnClickListener {
  final ShopView gallery;
  ClearClickListener(ShopView gallery) {this.gallery = gallery;}
	public void onClick(View view) {
		
		GameState.needsSetup = true;
		gallery.removeAllViews();
	}
}

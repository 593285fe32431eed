package com.raltato.ui3;

import android.view.View;
import android.view.View.OnClickListener;

import common.GameState;

class ClearClickListener implements OnClickListener {
  final ShopView gallery;
  ClearClickListener(ShopView gg1) {gallery = gg1;}
	public void onClick(View view) {
		
		GameState.needsSetup = true;
		gallery.removeAllViews();
	}
}

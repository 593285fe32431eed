/*
 * Opens a fixed store web address in the activity that handles ACTION_VIEW for it, started from
 * the owning view's context.
 */
package com.raltato.hougong;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class StoreClickListener implements OnClickListener {

	private final ModifierView owner;

	StoreClickListener(ModifierView modifierView) {
		owner = modifierView;
	}

	@Override
	public void onClick(View v) {
				Uri uri = Uri.parse("http://store.example");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// startActivity throws ActivityNotFoundException when no installed activity can
				// handle the intent.
				owner.context.startActivity(it);
				
	}

}

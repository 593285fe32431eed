/*
 * Handles clicks on the equipment button by calling showSelectDialog with fixed prompt and button
 * texts. Each click passes a fresh builder made from the owner's context, so each click gets a new
 * dialog.
 */
package com.raltato.liandan;

import android.app.AlertDialog;
import android.view.View;

class RefineDialogAListener implements View.OnClickListener {

	final AlchemyView2 owner;

	RefineDialogAListener(AlchemyView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showSelectDialog("\u9009\u62e9\u70bc\u5236\u7684\u5bf9\u8c61\uff1a", "\u5f00\u59cb\u70bc\u5236", "\u53d6\u6d88", new AlertDialog.Builder(owner.context));
	}
}
